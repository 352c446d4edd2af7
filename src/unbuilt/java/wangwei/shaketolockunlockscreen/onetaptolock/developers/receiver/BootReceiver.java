package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver;
// Waiting lines of receiver/BootReceiver.java (in the build): the boot StartupTask (alarms), which
// comes back with its area.

import servicecompat.ForegroundServiceStarter;

import startup.StartupTask;

            // The startup task runs on its own thread because onReceive runs on the main thread,
            // and nothing orders it against the service starts below.
            Executors.newSingleThreadExecutor().execute(new StartupTask(context, 0));
