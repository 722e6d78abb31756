/*
 * Shows a bottom-sheet dialog that lists serving sizes in a RecyclerView and hands the chosen
 * ItemData to done. onViewCreated seeds selectedData from the entry already flagged isSelected.
 * Each item click then moves both the flag and selectedData, so only the clicked entry stays
 * flagged. Done logs doneEvent and passes selectedData, while cancel logs cancelEvent and passes
 * nothing back.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.adapter.ServingSizeAdapter
import com.zaldanor.android.picturexx.bean.ItemData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog

class ServingSizeDialog(
    private val doneEvent: String,
    private val cancelEvent: String,
    private val dataList: List<ItemData>,
    private val done: ((ItemData?) -> Unit)? = null
) : BaseBottomDialog() {
    // The views of dialog_serving_size, looked up by id (they were Kotlin synthetic properties).
    private val done_tv get() = requireView().findViewById<View>(R.id.done_tv)!!
    private val cancel_tv get() = requireView().findViewById<View>(R.id.cancel_tv)!!
    private val rv get() = requireView().findViewById<RecyclerView>(R.id.rv)!!

    /**
     * Created lazily on first use in onViewCreated and kept for the life of the dialog.
     */
    private val servingSizeAdapter by lazy { ServingSizeAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_serving_size, container, false)

    /**
     * Stays null when no entry in dataList is flagged and the user taps none, so done may receive
     * null.
     */
    private var selectedData: ItemData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If several items are flagged, the last one in list order wins.
        dataList.forEach {
            if (it.isSelected) {
                selectedData = it
            }
        }
        done_tv.setSingleClickListener {
            logEvent(doneEvent)
            // done is optional, so with no callback this only logs and dismisses.
            done?.invoke(selectedData)
            dismiss()
        }
        cancel_tv.setSingleClickListener {
            logEvent(cancelEvent)
            dismiss()
        }

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = servingSizeAdapter
        servingSizeAdapter.setNewData(dataList)

        // Every child click first clears isSelected on all adapter items. Only a click on
        // item_view then flags the clicked position and refreshes the whole list to redraw the
        // marks.
        servingSizeAdapter.setOnItemChildClickListener { adapter, view, position ->
            servingSizeAdapter.data.forEach {
                it.isSelected = false
            }
            when (view.id) {
                R.id.item_view -> {
                    selectedData = servingSizeAdapter.data[position]
                    selectedData?.isSelected = true
                    servingSizeAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
