/*
 * Runs code under a temporary SecurityManager whose checkExit records the exit and throws, so
 * System.exit unwinds only that code while other permission checks pass; returns whether an exit
 * was tried.
 */
package com.zenmerel.war.vivo;

import java.security.Permission;

/** Runs code up to System.exit without ending the JVM. */
final class Exits {
    static boolean called(Runnable code) {
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
        } catch (RuntimeException e) {
            // After an attempted exit the unwinding exception is swallowed; without one, the
            // code's own failure propagates.
            if (!exited[0]) throw e;
        } finally {
            System.setSecurityManager(null);
        }
        return exited[0];
    }
}
