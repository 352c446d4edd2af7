/*
 * A click listener that calls the adapter's selectedNames, cast to SelectedWallpaperDeleter, with
 * true when selectedUri is 0 and false for any other value.
 */
package adapters

import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter

class WallpaperClickListener(
    val adapter: SelectionListAdapter,
    val selectedUri: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selectedUri) {
            0-> {
                (adapter.selectedNames as SelectedWallpaperDeleter).invoke(true)
            }
            else->{
                (adapter.selectedNames as SelectedWallpaperDeleter).invoke(false)

            }

        }

    }

}
