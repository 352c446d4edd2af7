package app.lockscreen
// Part of app/lockscreen/GestureTouchListener.kt kept out of the build: kind 1, material's dropdown menu touch handling, which the app does not use.

import app.dropdown.DropdownView

            else -> {
                val dropdown = target as DropdownView
                if (event.action == MotionEvent.ACTION_UP) {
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
