// Stand-in: Compose foundation's LazyItemScope under the invented name a decompiled list item casts its receiver to.
package lazy

import androidx.compose.foundation.lazy.LazyItemScope

interface ItemScope : LazyItemScope
