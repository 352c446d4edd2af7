// Stand-in for MIUI Autostart (xyz.kumaraswamy.autostart), which no registry here serves. Plain: the
// state lives in MIUI's own security app, which is not here, so it always answers NO_INFO.
package xyz.kumaraswamy.autostart;

import android.content.Context;

public class Autostart {

    public Autostart(Context context) {
    }

    public State getAutoStartState() {
        return State.NO_INFO;
    }

    public enum State {
        ENABLED,
        NO_INFO
    }
}
