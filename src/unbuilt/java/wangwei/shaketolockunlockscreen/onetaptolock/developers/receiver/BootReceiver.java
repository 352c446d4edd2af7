package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;
// Part of receiver/BootReceiver.java kept out of the build: the import of the foreground-start helper,
// which ContextCompat.startForegroundService replaces there.

import servicecompat.ForegroundServiceStarter;
