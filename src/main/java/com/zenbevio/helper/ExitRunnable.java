/*
 * Runnable that ends the whole process with exit status zero.
 */
package com.zenbevio.helper;

final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
