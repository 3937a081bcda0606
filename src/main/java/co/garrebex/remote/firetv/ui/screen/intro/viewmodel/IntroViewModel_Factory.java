/*
 * Dagger factory for IntroViewModel. create() always hands out one shared factory instance, while
 * every get() or newInstance() call builds a new IntroViewModel, because its constructor takes no
 * dependencies.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel;

import dagger.internal.Factory;

public final class IntroViewModel_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * The holder class delays building the shared factory until create() first reads it, and
         * JVM class initialization runs that once even with concurrent callers.
         */
        static final IntroViewModel_Factory INSTANCE = new IntroViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static IntroViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IntroViewModel newInstance() {
        return new IntroViewModel();
    }

    @Override
    public IntroViewModel get() {
        return newInstance();
    }
}
