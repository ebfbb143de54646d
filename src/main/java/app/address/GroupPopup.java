/*
 * Lets the user pick one group-buy option from a two-column grid and start a group order for a
 * fixed product, SKU and quantity. The constructor checks the first option, stores the options and
 * order values, and then runs initView. initView copies the options into a new adapter, keeps the
 * selection to a single item, and creates the presenter last. The confirm button sends the first
 * checked option's group id to the presenter. Its showGroupJoinOrder callback opens the order
 * submission screen with the returned cart and group ids and closes the popup.
 */
package app.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;
import com.welvilin.shop.ui.SubmitOrderActivity;

import app.adapter2.StartGroupAdapter;
import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.popup.BasePopup;
import app.contract.GroupJoinOrderView;
import app.presenter2.GroupJoinPresenter;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GroupPopup extends BasePopup implements GroupJoinOrderView {

    /**
     * Holds the list shown on screen; the item and button handlers read the selection state from
     * its data, not from groupTypeList.
     */
    public StartGroupAdapter adapter;

    public ArrayList<GroupTypeEntity> groupTypeList = new ArrayList<>();

    public GroupJoinPresenter presenter;

    /**
     * Copied from the constructor and sent unchanged with each order request.
     */
    public int productId;
    public int productSkuId;
    public int quantity;

    @Override
    public int getLayoutId() {
        return LayoutRes.popup_small_group;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initView() {
        super.initView();
        View contentView = getPopupWindow().getContentView();
        Intrinsics.checkExpressionValueIsNotNull(contentView, "contentView");
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "contentView.recyclerView");
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ArrayList<GroupTypeEntity> arrayList = new ArrayList<>();
        this.adapter = new StartGroupAdapter(activity, arrayList);
        RecyclerView recyclerView2 = (RecyclerView) contentView.findViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "contentView.recyclerView");
        recyclerView2.setAdapter(this.adapter);
        HeaderFooterAdapter<GroupTypeEntity> groupAdapter = this.adapter;
        if (groupAdapter != null) {
            // Adds the entries whose first item the constructor may already have checked, so the
            // grid starts with one selected option.
            groupAdapter.addItems(this.groupTypeList);
        }
        HeaderFooterAdapter<GroupTypeEntity> groupAdapter2 = this.adapter;
        if (groupAdapter2 != null) {
            // A click marks only the clicked entry as checked and redraws the grid. For example,
            // clicking position 1 of three entries leaves false, true, false.
            groupAdapter2.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    HeaderFooterAdapter<GroupTypeEntity> currentAdapter = GroupPopup.this.adapter;
                    ArrayList<GroupTypeEntity> list = currentAdapter != null ? currentAdapter.getData() : null;
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int size = list.size();
                    // only the clicked group stays checked
                    for (int index = 0; index < size; index++) {
                        HeaderFooterAdapter<GroupTypeEntity> itemAdapter = GroupPopup.this.adapter;
                        ArrayList<GroupTypeEntity> data = itemAdapter != null ? itemAdapter.getData() : null;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        GroupTypeEntity entity = data.get(index);
                        Intrinsics.checkExpressionValueIsNotNull(entity, "mAdapter?.getData()!![index]");
                        entity.setCheck(index == position);
                    }
                    StartGroupAdapter startGroupAdapter = GroupPopup.this.adapter;
                    if (startGroupAdapter != null) {
                        startGroupAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        ((ImageView) contentView.findViewById(ViewIds.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GroupPopup.this.dismiss();
            }
        });
        ((Button) contentView.findViewById(ViewIds.clickButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GroupTypeEntity indexEntity = null;
                HeaderFooterAdapter<GroupTypeEntity> currentAdapter = GroupPopup.this.adapter;
                ArrayList<GroupTypeEntity> list = currentAdapter != null ? currentAdapter.getData() : null;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Takes the first checked entry. Because the click handler keeps only one entry
                // checked, this is the selected option.
                for (GroupTypeEntity entity : list) {
                    if (entity.getCheck()) {
                        indexEntity = entity;
                        break;
                    }
                }
                GroupJoinPresenter joinPresenter = GroupPopup.this.presenter;
                if (joinPresenter != null) {
                    // With no checked entry, as with an empty list, this throws
                    // NullPointerException and no order request is sent.
                    if (indexEntity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    joinPresenter.createGroupOrder(GroupPopup.this.productId, GroupPopup.this.productSkuId,
                            GroupPopup.this.quantity, indexEntity.getGroupId(), false);
                }
            }
        });
        // Created after the listeners are attached; the button handler reads the field when
        // clicked, so it sees this presenter.
        this.presenter = new GroupJoinPresenter(this);
    }

    @Override
    public void showGroupJoinOrder(GroupJoinOrderResult groupJoinOrderResult) {
        // The cart id is converted to a string for the launcher, and the popup closes only after
        // the next screen is started.
        Intrinsics.checkParameterIsNotNull(groupJoinOrderResult, "data");
        SubmitOrderActivity.Launcher companion = SubmitOrderActivity.Launcher;
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        companion.start(activity, String.valueOf(groupJoinOrderResult.getCartId()), groupJoinOrderResult.getGroupId(), false);
        dismiss();
    }

    public GroupPopup(AppCompatActivity context, View fatherView, ArrayList<GroupTypeEntity> arrayList, int productId, int productSkuId, int quantity) {
        super(context, fatherView);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fatherView, "fatherView");
        Intrinsics.checkParameterIsNotNull(arrayList, "list");
        // Pre-selects the first option by changing the caller's entry itself. An empty list has
        // nothing selected, so confirming then throws as described above.
        if (!arrayList.isEmpty()) {
            arrayList.get(0).setCheck(true);
        }
        this.groupTypeList = arrayList;
        this.productId = productId;
        this.productSkuId = productSkuId;
        this.quantity = quantity;
        // Runs after every field is assigned, because initView reads groupTypeList.
        initView();
    }
}
