/*
 * Runs a torch-blink loop on a shake-service or wave-service object, picked by kind, and does
 * nothing for any other kind. The loop clears the target's stop flag and reads its interval once.
 * It then switches the torch until stopRequested becomes true or an exception, such as an
 * interrupt during sleep, ends it. Because run blocks until then, it needs its own thread.
 */
package app.sheet;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService;

// Runs one of several deferred actions on its target, chosen by kind.
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run: 8 casts target to ShakeToLockUnlockScreenService and 9 casts it to
     * WaveToLockUnlockService. A target of the wrong type throws ClassCastException from run,
     * since the casts sit outside the try blocks.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                ShakeToLockUnlockScreenService screenService = (ShakeToLockUnlockScreenService)this.target;
                try {
                    // Clearing the flag first means a stop requested before this task starts is
                    // lost, so stopping only works once the loop is running.
                    screenService.stopRequested = false;
                } catch (Exception exception) {
                    exception.getStackTrace();
                    return;
                }
                // Read once, so changing blinkInterval later does not affect a running loop. Each
                // blink cycle takes twice this many milliseconds, e.g. 500 gives 500 on and 500
                // off.
                long delay = screenService.blinkInterval;
                try {
                    while (true) {
                        if (screenService.stopRequested) {
                            return;
                        }
                        // Mode 0 holds the torch on by calling setTorch(true) on every pass with
                        // no pause, and any other mode blinks.
                        if (screenService.blinkMode == 0) {
                            ShakeToLockUnlockScreenService.setTorch(screenService, true);
                        } else {
                            ShakeToLockUnlockScreenService.setTorch(screenService, true);
                            Thread.sleep(delay);
                            ShakeToLockUnlockScreenService.setTorch(screenService, false);
                            Thread.sleep(delay);
                        }
                    }
                } catch (Exception exception) {
                    exception.getStackTrace();
                    return;
                }
            }
            // Same sequence as kind 8, using the wave service's own stop flag, interval and mode
            // fields.
            case 9: {
                WaveToLockUnlockService locks = (WaveToLockUnlockService)this.target;
                try {
                    locks.stopRequested = false;
                } catch (Exception exception) {
                    exception.getStackTrace();
                    return;
                }
                long delay1 = locks.blinkInterval;
                try {
                    while (true) {
                        if (locks.stopRequested) {
                            return;
                        }
                        if (locks.blinkMode == 0) {
                            WaveToLockUnlockService.setTorch(locks, true);
                        } else {
                            WaveToLockUnlockService.setTorch(locks, true);
                            Thread.sleep(delay1);
                            WaveToLockUnlockService.setTorch(locks, false);
                            Thread.sleep(delay1);
                        }
                    }
                } catch (Exception exception) {
                    exception.getStackTrace();
                    return;
                }
            }
        }
    }
}
