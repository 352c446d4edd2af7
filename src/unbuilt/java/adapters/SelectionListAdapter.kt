package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup


import i1.C_2
import i1.a0_2

import app.media.SelectedContact
import app.emoji.UninstallAppInfoBinding



import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity


    override fun a(): Int {
        return when (viewType) {
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (viewType) {



        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        return when (this.viewType) {




        }
    }

}
