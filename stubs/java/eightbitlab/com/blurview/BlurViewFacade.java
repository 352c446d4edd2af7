// Stand-in for BlurView (eightbitlab.com.blurview), which no registry here serves: the blur settings
// that setupWith() hands back. They have no effect (see BlurView).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
