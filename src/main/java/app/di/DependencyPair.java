package app.di;

/**
 * Pairs one AppComponent with one ApplicationComponent; both final, set once.
 */
public final class DependencyPair {
    public final AppComponent component;

    public final ApplicationComponent provider;

    public DependencyPair(AppComponent appComponent,
                           ApplicationComponent provider) {
        this.component = appComponent;
        this.provider = provider;
    }
}
