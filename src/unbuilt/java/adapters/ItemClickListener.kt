package adapters

import A.f_2
import R3.j_2
import android.content.Context
import android.view.View
import app.media.SelectedContact
import i1.C_2
import i1.a0_2

            0 -> (holder as CheckHolder).let { (adapter as AlarmCompletionListener).listener.invoke(
                it.b(),
                it.binding.imageView.visibility == View.VISIBLE,
                adapter.items[position]
            )
            }
        }
    }
}
