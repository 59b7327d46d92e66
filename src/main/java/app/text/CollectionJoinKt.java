/*
 * Joins list elements into one string, with the separator, prefix, postfix and conversion picked
 * by bits of a mask, and provides two helpers that only throw.
 */
package app.text;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class CollectionJoinKt {
    public static String joinToString$default(List list, String separatorArg, Function1 transformArg, int mask) {
        String result;
        try {
            // Bits 1, 2, 4 and 32 pick the default separator, empty prefix, empty postfix and null
            // transform; a clear bit 2 or 4 gives fixed brackets, not caller text.
            String separator = (mask & 1) != 0 ? ", " : separatorArg;
            String prefix = (mask & 2) != 0 ? "" : "[\n\t";
            String postfix = (mask & 4) != 0 ? "" : "\n]";
            Function1 transform = (mask & 32) != 0 ? null : transformArg;
            StringBuilder sb = new StringBuilder();
            Appendable appendable = sb.append((CharSequence) prefix);
            int size = list.size();
            int count = 0;
            for (int index = 0; index < size; index++) {
                Object element = list.get(index);
                count++;
                // The separator precedes every element but the first: ["a", 'b', 3] with mask 33
                // gives "[\n\ta, b, 3\n]".
                if (count > 1) {
                    appendable.append((CharSequence) separator);
                }
                if (transform != null) {
                    appendable.append((CharSequence) transform.invoke(element));
                } else if (element == null ? true : element instanceof CharSequence) {
                    // A null element is appended as the four characters null, as Appendable
                    // specifies.
                    appendable.append((CharSequence) element);
                } else if (element instanceof Character) {
                    appendable.append(((Character) element).charValue());
                } else {
                    appendable.append((CharSequence) element.toString());
                }
            }
            // An empty list yields only the prefix and postfix, "[\n\t\n]" under mask 33.
            appendable.append((CharSequence) postfix);
            result = sb.toString();
            return result;
        } catch (Throwable throwable) {
            // Any throwable leaves unchanged, checked ones included, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupportedOperation(String str) {
        throw new UnsupportedOperationException(str);
    }
}
