package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;
// Waiting lines of receiver/BootReceiver.java (in the build): the import of the foreground-start helper
// that the build replaced by ContextCompat.startForegroundService.

import servicecompat.ForegroundServiceStarter;
