/*
 * Factory that ignores the requested class and always returns a new AccountViewModel built from
 * the ServiceContainer it holds.
 */
package app.account;

public final class ViewModelFactory implements androidx.lifecycle.Q_2 {
    public final ServiceContainer appProvider;

    public ViewModelFactory(ServiceContainer appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass) {
        return new AccountViewModel(this.appProvider);
    }
}
