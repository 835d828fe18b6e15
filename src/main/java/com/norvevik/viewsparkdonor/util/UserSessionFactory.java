/*
 * Produces UserSession from AppModule on each get() and throws NullPointerException on null. The
 * component's DoubleCheck wrapper makes one session shared by every injected activity and
 * fragment.
 */
package com.norvevik.viewsparkdonor.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSessionFactory implements Factory<UserSession> {
    private final AppModule module;

    public UserSessionFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        return Preconditions.checkNotNull(module.provideUserSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSession> create(AppModule module) {
        return new UserSessionFactory(module);
    }
}
