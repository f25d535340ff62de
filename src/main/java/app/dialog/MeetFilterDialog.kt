/*
 * Shows a bottom-anchored filter dialog built from two option lists (base and VIP), keeps one
 * picked option per group name and reports the picks as a list plus a JSON string through the
 * callback. The constructor parses earlier picks into selectedValues, and updateEnableStates turns
 * them into enable flags and initial selectedOptions entries. initView then builds two adapters
 * whose callbacks feed selectOption and addrEntity, and bindData fills them and starts location.
 * Complete dismisses and calls submitResult; reset empties the picks so the next submit sends an
 * empty JSON string. selectedOptions, selectedIndexes, addrEntity and isReset are shared by all
 * these paths.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.qianfan.baidu.R
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.entity.my.MakeFriendsData
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.sylaza.forum.activity.My.PayMakeFriendsActivity
import com.sylaza.forum.util.PermissionUtil
import com.sylaza.forum.wedgit.adapter.MeetFilterAdapter
import com.wangjing.utilslibrary.AppContext
import com.wangjing.utilslibrary.DisplayUtil
import com.wangjing.utilslibrary.StringUtil
import location.LocationHelper
import location.LocationListener

/**
 * vip_options may be null and then yields no VIP rows. initSelected, when not null, must parse as
 * a JSON array of objects.
 */
class MeetFilterDialog constructor(context: Context,
                                   loginvip:Int,
                                   base_options:List<MakeFriendsData.ListOptionsEntity>,
                                   vip_options:List<MakeFriendsData.ListOptionsEntity>?,
                                   initSelected:String?,
                                   resultListeners: (MutableList<MakeFriendsData.OptionsEntity>, String) -> Unit)
    : Dialog(context, R.style.MeetFilterDialogTheme), View.OnClickListener {

    lateinit var view:View
    var mContext: Context
    var vipLevel:Int              //用户的VIP等级   0 未开通VIP     1 开通VIP
    var baseOptions: List<MakeFriendsData.ListOptionsEntity>?        //普通用户和未开通VIP渲染的筛选选项
    var vipOptions: List<MakeFriendsData.ListOptionsEntity>?         //开通VIP渲染的筛选选项
    var addressText: TextView? = null
    lateinit var baseRecyclerView: RecyclerView
    lateinit var vipRecyclerView: RecyclerView
    lateinit var openVipLayout: LinearLayout
    lateinit var resetButton: TextView
    lateinit var completeButton: TextView
    lateinit var baseAdapter: MeetFilterAdapter
    lateinit var vipAdapter: MeetFilterAdapter
    /**
     * Set only by the reset button. It is cleared again by selectOption, and after each
     * submitResult.
     */
    var isReset: Boolean = false
    var resultListener:(MutableList<MakeFriendsData.OptionsEntity>, String) -> Unit
    /**
     * Both start as the "no limit" string and are replaced by the province and city after a
     * successful location.
     */
    var defaultProvince = ""
    var defaultCity = ""

    /**
     * The address pick, kept apart from selectedOptions until submitResult inserts it. bindData
     * fills its fields, and the adapters' onAddressChanged updates its text and value.
     */
    var addrEntity = MakeFriendsData.OptionsEntity()
    /**
     * Ordered picks with at most one entry per name.
     */
    var selectedOptions: MutableList<MakeFriendsData.OptionsEntity> = mutableListOf()
    /**
     * Positions in selectedOptions whose entry is a "no limit" option. submitResult uses them to
     * prefix those texts.
     */
    var selectedIndexes: MutableList<Int> = mutableListOf()
    /**
     * Group name to stored value, read only by updateEnableStates. Reset does not clear it.
     */
    val selectedValues: MutableMap<String, String> = mutableMapOf()

    init {
        this.mContext = context
        vipLevel = loginvip
        baseOptions = base_options
        vipOptions = vip_options
        resultListener = resultListeners
        defaultProvince = context.getString(R.string.nolimit)
        defaultCity = mContext.getString(R.string.nolimit)
        if (initSelected != null) {
            val jsonArray: JSONArray = JSON.parseArray(initSelected)
            var i = 0
            val len = jsonArray.size
            while (i < len) {
                val json = jsonArray.getJSONObject(i)
                val bean = JSON.parseObject(json.toJSONString(), MakeFriendsData.OptionsEntity::class.java)
                // A later object with the same name overwrites an earlier one, so the last value
                // per name wins.
                selectedValues[bean.name] = bean.`val`
                i++
            }
        }
        // Must run after selectedValues is filled and before initView. It calls selectOption for
        // stored values, so selectedOptions is already populated when the adapters bind.
        updateEnableStates()
        initView()
    }

    /**
     * A null bean is ignored and leaves isReset unchanged.
     */
    fun selectOption(bean: MakeFriendsData.OptionsEntity?) {
        bean?.let { data ->
            isReset = false
            // Keeps one entry per name. A reselected name is replaced in place, and a new name
            // goes to the end. Example: [age, sex] plus a new sex gives [age, sex'] with sex' at
            // index 1. Removal is always followed by an insert at the same index, so the list only
            // shrinks on reset and the stored indexes stay valid; the replaced entry's index is
            // dropped, so only a "no limit" pick keeps it.
            var index = selectedOptions.size
            var i = 0
            val len = selectedOptions.size
            if (len > 0) {
                do {
                    if (selectedOptions[i].name.equals(data.name)) {
                        selectedOptions.removeAt(i)
                        index = i
                        break
                    }
                    i++
                } while (i < len)
            }
            // Drops any "no limit" mark left at this position by the replaced entry. remove here
            // removes the Int value, not the element at that position.
            selectedIndexes.remove(index)
            selectedOptions.add(index, data)
            // A "no limit" pick is recognised only by exact text equality with the localized
            // string.
            if (mContext.getString(R.string.nolimit) == data.text) {
                selectedIndexes.add(index)
            }
        }
    }

    /**
     * Level 1 shows the VIP list. Any other value shows the open-VIP entry instead.
     */
    fun updateVipVisibility() {
        if (vipLevel == 1) {  //开通VIP
            openVipLayout.visibility = View.GONE
            vipRecyclerView.visibility = View.VISIBLE
        } else { //普通用户
            openVipLayout.visibility = View.VISIBLE
            vipRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Mutates the picked entities in place: each "no limit" entry gets its desc prepended to its
     * text (for example desc plus the "no limit" text), and the indexes are then cleared so the
     * same entry is not prefixed twice.
     */
    fun submitResult() {
        if (!isReset) {
            //不限加入 habbit
            var i = 0
            val len = selectedIndexes.size
            if (len > 0) {
                do {
                    val index = selectedIndexes[i]
                    selectedOptions[index].text = selectedOptions[index].desc + selectedOptions[index].text
                    i++
                } while (i < len)
            }

            //加入地址
            if (!selectedOptions.contains(addrEntity)
                    && (!addrEntity.text.startsWith(mContext.getString(R.string.nolimit)))
                    ) {
                // The address goes in at position 1, or first when nothing else is selected. It is
                // skipped while its text still starts with "no limit" (its default from bindData).
                selectedOptions.add(minOf(1, selectedOptions.size), addrEntity)
            }
            selectedIndexes.clear()

            // The fastjson round trip turns the entity list into a JSON array string.
            val json = JSON.parseArray(JSON.toJSONString(selectedOptions))
            resultListener(selectedOptions, json.toJSONString())
        } else {
            // After a reset with no new pick, the list is empty and the JSON string is "".
            resultListener(selectedOptions, "")
        }
        isReset = false
    }

    /**
     * A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.sylaza.forum.R.id.rll_openvip_meet_filter -> {
                mContext.startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                // The dialog is dismissed right after starting the activity. Visibility can later
                // be switched with updateLoginVip.
                this@MeetFilterDialog.dismiss()
            }
            com.sylaza.forum.R.id.tv_reset_meet_filter -> {
                isReset = true
                // Clearing comes before updateEnableStates. That method re-applies the stored
                // values from selectedValues, and any match passes through selectOption, which
                // clears isReset.
                selectedIndexes.clear()
                selectedOptions.clear()
                updateEnableStates()
                baseAdapter.notifyDataSetChanged()
                vipAdapter.notifyDataSetChanged()
                addressText?.text = mContext.getString(R.string.nolimit)
            }
            com.sylaza.forum.R.id.tv_complete_meet_filter -> {
                this@MeetFilterDialog.dismiss()
                // Dismissal comes first, and the callback then runs from submitResult.
                submitResult()
            }
        }
    }

    /**
     * Runs on each focus gain and caps the dialog at 70% of the screen height. With a 2000 px
     * screen, a 1600 px decor view is cut to 1400 px, and a 1200 px one is left alone.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val maxHei = (DisplayUtil.getScreenHeight(AppContext.getContext()) * 0.7).toInt()
            val decorViewHei = this.window?.decorView?.height ?: 0
            if (decorViewHei > maxHei) {
                val attr = this@MeetFilterDialog.window?.attributes
                attr?.height = maxHei
                this.window?.attributes = attr
            }
        }
    }

    /**
     * Called at the end of initView. The address entity takes defaultProvince as its text and
     * value, so unless location has finished, it keeps the "no limit" prefix that submitResult
     * skips.
     */
    fun bindData() {
        baseAdapter.setData(baseOptions)
        vipAdapter.setData(vipOptions)
        addrEntity.text = defaultProvince
        addrEntity.`val` = defaultProvince
        addrEntity.name = MeetFilterAdapter.ADDRESS_GROUP
        addrEntity.desc = mContext.getString(R.string.habbit)
        addrEntity.enable = 1
        // Location is also requested each time an adapter reports its address view, so it can run
        // several times.
        requestLocationPermission()
    }
     /**
      * The layout is inflated with no parent, then sized to the full screen width and pinned to
      * the bottom. Touches outside the dialog do not cancel it.
      */
     @SuppressLint("InflateParams")
    fun initView() {
         val inflater = LayoutInflater.from(mContext)
         view = inflater.inflate(com.sylaza.forum.R.layout.dialog_meet_filter, null)
         setContentView(view)
         // The cast assumes that setContentView has given the view margin-capable layout params.
         val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
         layoutParams.width = mContext.resources.displayMetrics.widthPixels
         view.layoutParams = layoutParams
         window?.setGravity(Gravity.BOTTOM)
         setCanceledOnTouchOutside(false)
         baseRecyclerView = view.findViewById(com.sylaza.forum.R.id.rv_base_meet_filter)
         vipRecyclerView = view.findViewById(com.sylaza.forum.R.id.rv_vip_meet_filter)
         openVipLayout = view.findViewById(com.sylaza.forum.R.id.rll_openvip_meet_filter)
         resetButton = view.findViewById(com.sylaza.forum.R.id.tv_reset_meet_filter)
         completeButton = view.findViewById(com.sylaza.forum.R.id.tv_complete_meet_filter)

         //VIP状态UI
         updateVipVisibility()

         //普通用户+未开通VIP渲染
         baseRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
         // Both adapters receive the province and city strings as they are at this point. Later
         // reassignment in locateUser does not reach them.
         baseAdapter = MeetFilterAdapter(mContext, defaultProvince,
                 defaultCity, object : MeetFilterAdapter.FilterItemListener {
             // Keeps the latest reported view, so if both adapters report one, the last report
             // wins.
             override fun onAddressViewCreated(tv: TextView) {
                 addressText = tv
                 requestLocationPermission()
             }

             override fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?) {
                 selectOption(bean)
             }

             // Only this callback changes the address that will be submitted.
             override fun onAddressChanged(addr: String) {
                 addrEntity.text = addr
                 addrEntity.`val` = addr
             }
         })
         baseRecyclerView.adapter = baseAdapter

         //开通VIP渲染
         vipRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
         vipAdapter = MeetFilterAdapter(mContext, defaultProvince,
                 defaultCity, object : MeetFilterAdapter.FilterItemListener {
             override fun onAddressChanged(addr: String) {
                 addrEntity.text = addr
                 addrEntity.`val` = addr
             }

             override fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?) {
                 selectOption(bean)
             }

             override fun onAddressViewCreated(tv: TextView) {
                 addressText = tv
                 requestLocationPermission()
             }

         })

         vipRecyclerView.adapter = vipAdapter
         openVipLayout.setOnClickListener(this)
         resetButton.setOnClickListener(this)
         completeButton.setOnClickListener(this)
         // Must follow the adapter assignments, because bindData calls setData on both adapters.
         bindData()
    }

    /**
     * With no stored value, only the "no limit" option is enabled. With a stored value, the
     * matching option is enabled, given the group name and passed to selectOption so it is
     * reported.
     */
    fun updateEnableStates() {
        // Each group's options are looked up by the group name in selectedValues, which is filled
        // by the constructor.
        val baseSize = baseOptions?.size ?: 0
        if (baseSize > 0) {
            var i = 0
            do {
                val l: MutableList<MakeFriendsData.OptionsEntity>? = baseOptions?.get(i)?.options
                val key = baseOptions?.get(i)?.name
                // With no stored value for the group, only the "no limit" option is enabled and
                // nothing is added to selectedOptions. A stored value that matches no option
                // disables the whole group.
                val `val`: String? = if ((selectedValues.isNotEmpty() && selectedValues.containsKey(key))) {
                    selectedValues[key]
                } else {
                    null
                }
                val listSize = l?.size ?: 0
                if (listSize > 0) {
                    var j = 0
                    do {
                        if (StringUtil.isEmpty(`val`)) {  //没有选中条件
                            if (l?.get(j)?.text == mContext.getString(R.string.nolimit)) {  //默认选中不限加入
                                l?.get(j)?.enable = 1
                            } else {
                                l?.get(j)?.enable = 0
                            }
                        } else {  //已经选中条件
                            if (`val` == l?.get(j)?.`val`) {
                                l?.get(j)?.enable = 1
                                //初始化上报选中条件
                                l?.get(j)?.name = key
                                // For example, if the stored pair is age to "2" and the age
                                // options have values "0", "1" and "2", only the third is enabled,
                                // gets the name age and is added to selectedOptions.
                                selectOption(l?.get(j))
                            } else {
                                l?.get(j)?.enable = 0
                            }
                        }
                        j++
                    } while (j < listSize)
                }
                i++
            } while (i < baseSize)
        }

        // Same pass for the VIP groups, except that position 0 is skipped.
        val vipSize = vipOptions?.size ?: 0
        if (vipSize > 0) {
            var i = 0
            do {
                val l: MutableList<MakeFriendsData.OptionsEntity>? = vipOptions?.get(i)?.options
                val key = vipOptions?.get(i)?.name
                val `val`: String? = if ((selectedValues.isNotEmpty() && selectedValues.containsKey(key))) {
                    selectedValues[key]
                } else {
                    null
                }
                val listSize = l?.size ?: 0
                // Index 0 is skipped, so the first VIP option keeps its enable flag. As in the base
                // groups, a match is given the group name and passed to selectOption.
                if (1 < listSize) {  //忽略第一个条件不限
                    for (j in 1 until listSize) {
                        if (StringUtil.isEmpty(`val`)) {  //没有选中条件
                            if (l?.get(j)?.text == mContext.getString(R.string.nolimit)) {  //默认选中不限加入
                                l?.get(j)?.enable = 1
                            } else {
                                l?.get(j)?.enable = 0
                            }
                        } else {  //已经选中条件
                            if (`val` == l?.get(j)?.`val`) {
                                l?.get(j)?.enable = 1
                                l?.get(j)?.name = key
                                selectOption(l?.get(j))
                            } else {
                                l?.get(j)?.enable = 0
                            }
                        }
                    }
                }
                i++
            } while (i < vipSize)
        }
    }

    /**
     * Lets the caller change the VIP level of an existing dialog and switch which section is
     * visible, without rebuilding the lists.
     */
    fun updateLoginVip(loginvip: Int) {
        vipLevel = loginvip
        updateVipVisibility()
    }

    /**
     * The check uses the application context, while the follow-up dialog and location request use
     * the dialog's context.
     */
    fun requestLocationPermission() {
        PermissionUtil.checkLocationPermission(AppContext.getContext(), object : PermissionUtil.PermissionCallback {
            override fun hasPermission() {
                locateUser()
            }

            override fun noPermission() {
                showGpsDialog()
            }
        })
    }

    /**
     * A new dialog is built on every call. Confirm opens the system settings screen without
     * dismissing it, and cancel dismisses it.
     */
    fun showGpsDialog() {
        val dzGpsDialog = Custom2btnDialog(mContext, R.style.DialogTheme)
        dzGpsDialog.showInfo(mContext.getString(R.string.check_gps), mContext.getString(R.string.go_set),
                mContext.getString(R.string.cancel))
        dzGpsDialog.getConfirmButton().setOnClickListener(View.OnClickListener { mContext.startActivity(Intent(Settings.ACTION_SETTINGS)) })
        dzGpsDialog.getCancelButton().setOnClickListener(View.OnClickListener { dzGpsDialog.dismiss() })
    }

    /**
     * A successful result with a non-null entity updates the default strings and the shown address
     * text, joining province and city with no separator. It does not update addrEntity. A location
     * error shows the GPS dialog.
     */
    fun locateUser(){
         LocationHelper.getInstance().startLocation(mContext, object : LocationListener {
             override fun locationSuccess(resultEntity: LocationResultEntity?) {
                 resultEntity?.let {
                     defaultProvince = it.province
                     defaultCity = it.city
                     addressText?.text = defaultProvince + defaultCity
                 }
             }

             override fun locationError(errorMessage: String?) {
                showGpsDialog()
             }
         })
    }
}
