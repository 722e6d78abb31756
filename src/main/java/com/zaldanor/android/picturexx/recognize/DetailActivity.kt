/*
 * Opens a detail screen from either a numeric item id or a CMS name id, passes the id to a
 * BaseCmsViewModel so it loads the matching detail, and starts the detail navigation graph with
 * the same intent extras as its start arguments.
 */
package com.zaldanor.android.picturexx.recognize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.zaldanor.base.activity.CommonActivity
import com.zaldanor.base.viewmodel.BaseCmsViewModel

class DetailActivity : CommonActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }

    companion object {
        private const val ARG_ITEM_UUID = "arg_key_item_uuid"
        private const val ARG_CMS_NAME_ID = "arg_key_cms_name_id"

        /**
         * Does nothing when context is null; the id is stored under ARG_ITEM_UUID for initData to
         * read.
         */
        fun startByItemId(context: Context?, itemId: Long) {
            context ?: return
            val bundle = bundleOf(ARG_ITEM_UUID to itemId)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Both context and cmsNameId must be non-null, otherwise no screen opens.
         */
        fun startByCmsNameId(context: Context?, cmsNameId: String?) {
            context ?: return
            cmsNameId ?: return
            val bundle = bundleOf(ARG_CMS_NAME_ID to cmsNameId)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var itemId: Long = 0
    private var cmsNameId: String = ""
    private var vm: BaseCmsViewModel? = null
    override fun doCreateView(savedInstanceState: Bundle?) {
        vm = getViewModel(BaseCmsViewModel::class.java)
        vm ?: finish()
        initData()
        findNavController(R.id.detail_nav_host_fragment).setGraph(R.navigation.nav_graph_detail,intent.extras)
    }

    private fun initData() {
        // A missing id reads as 0, meaning no item id; a launch through startByCmsNameId gives 0
        // here and a non-empty cmsNameId.
        itemId = intent.extras?.getLong(ARG_ITEM_UUID, 0) ?: 0
        cmsNameId = intent.extras?.getString(ARG_CMS_NAME_ID) ?: ""
        vm!!.apply {
            setItemUUid(itemId)
            if (itemId <= 0 && cmsNameId.isEmpty()) {
                finish()
            }
            // The item id wins over cmsNameId when both are set.
            if (itemId != 0L) {
                getItemDetail(itemId)
            } else if (cmsNameId.isNotEmpty()) {
                getCmsNameDetail(cmsNameId)
            }
        }
    }

}
