/*
 * A popup offering three sort choices: online status, distance and like time. Tapping a row
 * restyles all three rows and reports the chosen label and a zero-based index through the
 * callback. Online status is gated: unless setVip was called with 1 beforehand, tapping it
 * dismisses the popup and shows a dialog leading to PayMakeFriendsActivity. updateSelection can
 * also be called directly to preset a choice, and it fires the callback just as a tap does.
 */
package app.meet.sort

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.sylaza.forum.R
import com.sylaza.forum.activity.My.PayMakeFriendsActivity
import com.wangjing.utilslibrary.AppContext

/**
 * The callback receives the selected option's string and index 0, 1 or 2, matching positions 1, 2
 * and 3 in updateSelection.
 */
class OnlineFilterPopup(private val context: Context, var callback: (String, Int) -> Unit) :
    PopupWindow(context), View.OnClickListener {

    var onlineStatusText: TextView
    var onlineStatusIcon: ImageView
    var distanceText: TextView
    var distanceIcon: ImageView
    var likeTimeText: TextView
    var likeTimeIcon: ImageView
    /**
     * Stays false until setVip is called with 1, so online status is locked by default.
     */
    private var isVip = false

    init {
        val conentView = LayoutInflater.from(context).inflate(R.layout.pop_meet, null)
        contentView = conentView
        // An empty ColorDrawable is transparent, so the popup gets a background without any
        // visible colour.
        setBackgroundDrawable(ColorDrawable())
        elevation = 90f
        isOutsideTouchable = false

        val onlineStatusLayout = conentView.findViewById<LinearLayout>(R.id.ll_online_status_pop)
        onlineStatusText = conentView.findViewById(R.id.tv_online_status_pop)
        onlineStatusIcon = conentView.findViewById(R.id.iv_online_status_pop)
        val distanceLayout = conentView.findViewById<LinearLayout>(R.id.ll_distance_pop)
        distanceText = conentView.findViewById(R.id.tv_distance_pop)
        distanceIcon = conentView.findViewById(R.id.iv_distance_pop)
        val likeTimeLayout = conentView.findViewById<LinearLayout>(R.id.ll_like_time_pop)
        likeTimeText = conentView.findViewById(R.id.tv_like_time_pop)
        likeTimeIcon = conentView.findViewById(R.id.iv_like_time_pop)
        onlineStatusLayout.setOnClickListener(this)
        distanceLayout.setOnClickListener(this)
        likeTimeLayout.setOnClickListener(this)
    }

    /**
     * 根据选中的选项更改样式
     */
    fun updateSelection(checkedPos: Int) {
        // The three checks are independent, so only the matching row turns bold and dark with a
        // visible icon, and the others go grey. For example, checkedPos 2 highlights distance and
        // calls callback(distance label, 1). A value outside 1..3 greys every row and calls no
        // callback.
        if (checkedPos == 1) {
            onlineStatusText.setTextColor(Color.parseColor("#222222"))
            onlineStatusText.setTypeface(Typeface.DEFAULT_BOLD)
            onlineStatusIcon.visibility = View.VISIBLE
            // The callback runs right after this row is styled, with index checkedPos - 1.
            callback(context.getString(com.qianfan.baidu.R.string.online_status), 0)
        } else {
            onlineStatusText.setTextColor(Color.parseColor("#999999"))
            onlineStatusText.setTypeface(Typeface.DEFAULT)
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between states.
            onlineStatusIcon.visibility = View.INVISIBLE
        }
        if (checkedPos == 2) {
            distanceText.setTextColor(Color.parseColor("#222222"))
            distanceText.setTypeface(Typeface.DEFAULT_BOLD)
            distanceIcon.visibility = View.VISIBLE
            callback(context.getString(com.qianfan.baidu.R.string.distance_info), 1)
        } else {
            distanceText.setTextColor(Color.parseColor("#999999"))
            distanceText.setTypeface(Typeface.DEFAULT)
            distanceIcon.visibility = View.INVISIBLE
        }
        if (checkedPos == 3) {
            likeTimeText.setTextColor(Color.parseColor("#222222"))
            likeTimeText.setTypeface(Typeface.DEFAULT_BOLD)
            likeTimeIcon.visibility = View.VISIBLE
            callback(context.getString(com.qianfan.baidu.R.string.like_time), 2)
        } else {
            likeTimeText.setTextColor(Color.parseColor("#999999"))
            likeTimeText.setTypeface(Typeface.DEFAULT)
            likeTimeIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Only 1 counts as VIP, and any other value revokes access on a later call.
     */
    fun setVip(loginVip: Int) {
        isVip = loginVip == 1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_online_status_pop -> {
                if (isVip){
                    updateSelection(1)
                }else{
                    // A locked tap changes no selection and fires no callback.
                    showVipDialog()
                }
            }
            R.id.ll_distance_pop -> {
                updateSelection(2)
            }
            R.id.ll_like_time_pop -> {
                updateSelection(3)
            }
        }
    }

    fun showVipDialog(){
        // The popup closes before the dialog opens. The dialog is attached to the current activity
        // from AppContext, not to the popup's context.
        dismiss()
        val activity: Activity = AppContext.currentActivity()
        val dialog = Custom2btnDialog(activity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.showInfo(
            activity.getString(com.qianfan.baidu.R.string.meet_vip_tip),
            activity.getString(com.qianfan.baidu.R.string.go_open),
            activity.getString(com.qianfan.baidu.R.string.cancel)
        )
        // Confirm closes the dialog and opens the payment activity, while cancel only closes it.
        dialog.getConfirmButton().setOnClickListener {
            dialog.dismiss()
            val intent = Intent(activity, PayMakeFriendsActivity::class.java)
            activity.startActivity(intent)
        }
        dialog.getCancelButton().setOnClickListener { dialog.dismiss() }
    }
}
