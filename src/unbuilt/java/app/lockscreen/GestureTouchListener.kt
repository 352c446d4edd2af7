package app.lockscreen
// Waiting lines of app/lockscreen/GestureTouchListener.kt (in the build): kind 1, material's dropdown menu touch handling, reached by no job.

import app.dropdown.DropdownView

            else -> {
                val dropdown = target as DropdownView
                if (event.action == 1) {
                    val elapsed = System.currentTimeMillis() - dropdown.lastTouchTime
                    if (elapsed < 0 || elapsed > 300) {
                        dropdown.recentlyTouched = false
                    }
                    dropdown.toggle()
                    dropdown.recentlyTouched = true
                    dropdown.lastTouchTime = System.currentTimeMillis()
                }
                false
            }
