package com.tordania.testing;

import java.security.Permission;

/**
 * Turns the program's System.exit into an exception the test catches, so "the app ends" can be
 * checked without ending the test JVM.
 */
@SuppressWarnings("removal")
public final class ExitCatcher extends SecurityManager {

    /** Thrown in place of the JVM exit, with the status the program gave. */
    public static final class ExitException extends SecurityException {
        public final int status;

        ExitException(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    @Override
    public void checkExit(int status) {
        throw new ExitException(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    /** Runs the action and returns the exit status it asked for, or null when it did not exit. */
    public static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ExitCatcher());
        try {
            action.run();
            return null;
        } catch (ExitException e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
