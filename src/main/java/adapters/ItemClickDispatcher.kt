package adapters

import android.view.View
import app.media.LanguageItem
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LanguageSelectionCallback

class ItemClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as AlarmListAdapter
                adapter.onItemClick.invoke(adapter.alarmModelList.get(position))
                return
            }
            1 -> {
                val adapter = target as RingtoneAdapter
                adapter.onSelected.invoke(adapter.ringtoneIds.get(position))
                return
            }
            6 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val languageList = adapter.items as ArrayList<LanguageItem>
                (adapter.clickListener as LanguageSelectionCallback)
                    .invoke(languageList.get(position).code)
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
}
