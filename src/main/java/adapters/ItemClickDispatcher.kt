package adapters

import android.view.View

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
        }
    }
}
