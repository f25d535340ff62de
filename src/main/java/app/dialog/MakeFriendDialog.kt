/*
 * Builds a fixed-content prompt dialog whose image, title, description and confirm label are
 * picked by an integer type given at construction. All views are filled in the constructor, so the
 * dialog is ready as soon as `show()` is called. Confirming passes the same type back to the
 * caller's lambda and then dismisses; cancelling only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qianfan.baidu.R
import com.wangjing.utilslibrary.DisplayUtil
import com.wangjing.utilslibrary.ViewUtil

/**
 * `des` is only shown when type is 3; the other types use string resources. The listener always
 * receives the constructor's `type`.
 */
class MakeFriendDialog(context: Context,
                       private var type: Int,
                       private var des: String = "",
                       private var btClickListener: (Int) -> Unit
) : Dialog(context, R.style.DialogTheme) {


    init {
        initView()
    }

    /**
     * The callback runs before `dismiss()`, so it fires while the dialog is still showing.
     */
    private fun onConfirmClick(view: View) {
        btClickListener(type)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun initView() {
        setContentView(com.sylaza.forum.R.layout.dialog_makefriend)
        val llRoot = findViewById<LinearLayout>(com.sylaza.forum.R.id.ll_dialog_makefriend)
        ViewUtil.setRoundBackground(llRoot, Color.WHITE, DisplayUtil.dp2px(context, 10f))
        val ivImg = findViewById<ImageView>(com.sylaza.forum.R.id.iv_dialog_makefriend)
        val title = findViewById<TextView>(com.sylaza.forum.R.id.tip_dialog_makefriend)
        val des = findViewById<TextView>(com.sylaza.forum.R.id.des_dialog_makefriend)
        val btConfirm = findViewById<TextView>(com.sylaza.forum.R.id.bt_dialog_makefriend)
        val btCancel = findViewById<TextView>(com.sylaza.forum.R.id.cancle_dialog_makefriend)
        // Only types 0 to 3 are handled. Any other value leaves the image, texts and button label
        // as the layout defines them, but the buttons still work. For example, type 2 shows the
        // sync title and sync button text, while types 0, 1 and 3 all use the same "go open"
        // button label.
        when (type) {
            0 -> {//图片
                ivImg.setImageResource(com.sylaza.forum.R.mipmap.img1)
                title.text = context.getString(R.string.vip_upload_img)
                des.text = context.getString(R.string.go_open_vip)
                btConfirm.text = context.getString(R.string.go_open)
            }
            1 ->{//聊天
                ivImg.setImageResource(com.sylaza.forum.R.mipmap.img2)
                title.text = context.getString(R.string.vip_chat)
                des.text = context.getString(R.string.go_open_vip)
                btConfirm.text = context.getString(R.string.go_open)
            }
            2 ->{//同步资料
                ivImg.setImageResource(com.sylaza.forum.R.mipmap.img3)
                title.text = context.getString(R.string.dating_cover_sync)
                des.text = context.getString(R.string.synchronous_desc)
                btConfirm.text = context.getString(R.string.synchronous)
            }
            3-> {//vip招呼
                ivImg.setImageResource(com.sylaza.forum.R.mipmap.img5)
                title.text = context.getString(R.string.vip_sayhi)
                // The local `des` declared above shadows the constructor property, so `this.des`
                // is needed to read the caller's text rather than the TextView.
                des.text = this.des
                btConfirm.text = context.getString(R.string.go_open)
            }
        }
        btConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        btCancel.setOnClickListener {
            onCancelClick(it)
        }

        // A tap outside the dialog does nothing, but the back key can still cancel it because
        // `setCancelable` is left at its default.
        setCanceledOnTouchOutside(false)
    }


}
