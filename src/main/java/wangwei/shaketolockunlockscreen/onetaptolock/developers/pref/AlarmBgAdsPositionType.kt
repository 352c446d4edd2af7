package wangwei.shaketolockunlockscreen.onetaptolock.developers.pref

import com.google.gson.reflect.TypeToken

/** Gson type of pref AlarmBgAdsPosition: the unlocked background positions. */
class AlarmBgAdsPositionType : TypeToken<List<String>>()
