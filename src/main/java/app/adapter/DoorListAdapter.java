/*
 * Renders the user's houses. Each row shows the community name, a building-unit-house number, the
 * relation label and an approval status, and the status decides which action views appear. Status
 * 1 is approved, 0 is pending, 2 is rejected, and any other value is shown as expired. Clicks go
 * to two optional listeners set by setItemClickListener and setActionListener. The handlers read
 * those fields at click time, so a listener set after binding still works.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.HouseEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.adapter.OnItemClickListener;
import app.core.modules.common.listener.DoorOperationListener;
import app.base.util.CommonUtilsKt;
import app.res2.ColorIds;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 房屋列表适配器
 */

public final class DoorListAdapter extends HeaderFooterAdapter<HouseEntity> {

    /**
     * Receives clicks on the member-management button; while it is null those clicks are ignored.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Receives edit, delete and add-face clicks together with the bound position; while it is null
     * those clicks do nothing.
     */
    private DoorOperationListener actionListener;

    public DoorListAdapter(Context context, ArrayList<HouseEntity> msg) {
        super(context, LayoutIds.item_door_list, msg);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        TextView tv_VillageName = holder.findTextView(ViewIds.tvVillageName);
        TextView tvStatu = holder.findTextView(ViewIds.tvStatu);
        TextView tvRel = holder.findTextView(ViewIds.tvRel);
        TextView tvReject = holder.findTextView(ViewIds.tvRefuseRea);
        TextView tvDoorNumber = holder.findTextView(ViewIds.tvDoorDetails);
        final TextView tvManage = holder.findTextView(ViewIds.tvMember);
        final TextView imgDelte = holder.findTextView(ViewIds.imgDelete);
        final TextView imgEdit = holder.findTextView(ViewIds.imgEdit);
        final View conFunction = holder.findView(ViewIds.conFunction);
        tv_VillageName.setText(((HouseEntity) this.getData().get(position)).getComName());
        // Joins the three numbers with dashes, e.g. building 3, unit 2, house 501 gives "3-2-501".
        tvDoorNumber.setText(((HouseEntity) this.getData().get(position)).getBuildingNum() + "-" + ((HouseEntity) this.getData().get(position)).getUnitNum() + "-" + ((HouseEntity) this.getData().get(position)).getHouseNum());
        CommonUtilsKt.setIdentity(tvRel, ((HouseEntity) this.getData().get(position)).getRelCd(), this.getContextCopy());
        // Each handler captures the position given to this bind and passes it to the listener, not
        // the entity itself.
        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnItemClickListener listener = itemClickListener;
                if (listener != null) {
                    // Unlike the other actions, this one also passes the clicked view.
                    listener.onItemClick(tvManage, position);
                }

            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DoorOperationListener listener = actionListener;
                if (listener != null) {
                    listener.onEditClick(position);
                }

            }
        });
        imgDelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DoorOperationListener listener = actionListener;
                if (listener != null) {
                    listener.onDeleteClick(position);
                }

            }
        });
        holder.findView(ViewIds.tvAddFace).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DoorOperationListener listener = actionListener;
                if (listener != null) {
                    listener.onAddFaceClick(position);
                }

            }
        });
        // Every branch sets the status text, colour and background and the reject-reason view, so
        // a reused holder shows only the current status.
        if (((HouseEntity) this.getData().get(position)).getStatus() == 1) {
            tvStatu.setText("审核通过");
            tvStatu.setTextColor(this.getContextCopy().getResources().getColor(ColorIds.selecteColor));
            tvStatu.setBackgroundResource(DrawableIds.shape_sh_pass);
            tvReject.setVisibility(View.GONE);
            // Relation code "1" is the only code that gets the management button, labelled with
            // the member count: 3 members gives "管理成员(3)" (manage members). Edit and delete stay
            // hidden for approved houses in either case.
            if (Objects.equals(((HouseEntity) this.getData().get(position)).getRelCd(), "1")) {
                tvManage.setVisibility(View.VISIBLE);
                conFunction.setVisibility(View.VISIBLE);
                imgDelte.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
                tvManage.setText("管理成员(" + ((HouseEntity) this.getData().get(position)).getMembers() + ")");
            } else {
                tvManage.setVisibility(View.GONE);
                imgDelte.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
            }

            // faceUrlEmpty is 1 for a null or zero-length URL and 0 otherwise; it decides whether
            // the add-face entry is hidden or offered.
            CharSequence faceUrl = ((HouseEntity) this.getData().get(position)).getFaceUrl();
            byte faceUrlEmpty;
            if (faceUrl != null && faceUrl.length() != 0) {
                faceUrlEmpty = 0;
            } else {
                faceUrlEmpty = 1;
            }

            // When a face is already stored, the add-face entry is hidden. The function row stays
            // visible only for relation code "1", where it still holds the management button.
            if (faceUrlEmpty == 0 && !Objects.equals(((HouseEntity) this.getData().get(position)).getFaceUrl(), "")) {
                holder.findView(ViewIds.tvAddFace).setVisibility(View.GONE);
                if (!Objects.equals(((HouseEntity) this.getData().get(position)).getRelCd(), "1")) {
                    conFunction.setVisibility(View.GONE);
                } else {
                    conFunction.setVisibility(View.VISIBLE);
                }
            } else {
                // When there is no face yet, the add-face entry is shown so the user can register
                // one through onAddFaceClick.
                holder.findView(ViewIds.tvAddFace).setVisibility(View.VISIBLE);
            }
        } else if (((HouseEntity) this.getData().get(position)).getStatus() == 0) {
            // Pending approval: the house can still be edited or deleted, but members and faces
            // cannot be managed.
            conFunction.setVisibility(View.VISIBLE);
            tvStatu.setText("待审核");
            tvStatu.setTextColor(this.getContextCopy().getResources().getColor(ColorIds.tvColor40));
            tvStatu.setBackgroundResource(DrawableIds.shape_visitor_expired);
            tvManage.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            imgDelte.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            holder.findView(ViewIds.tvAddFace).setVisibility(View.GONE);
        } else if (((HouseEntity) this.getData().get(position)).getStatus() == 2) {
            conFunction.setVisibility(View.VISIBLE);
            // Rejected: offers the same actions as pending and adds the refuse reason after the
            // "拒绝原因" (reject reason) label.
            tvStatu.setText("审核拒绝");
            tvStatu.setTextColor(this.getContextCopy().getResources().getColor(ColorIds.font_fe0439));
            tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
            tvReject.setVisibility(View.VISIBLE);
            tvReject.setText("拒绝原因:  " + ((HouseEntity) this.getData().get(position)).getRefuseReason());
            tvManage.setVisibility(View.GONE);
            imgDelte.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            holder.findView(ViewIds.tvAddFace).setVisibility(View.GONE);
        } else {
            conFunction.setVisibility(View.VISIBLE);
            // Any status other than 0, 1 or 2 is labelled expired and offers only edit and delete.
            tvStatu.setText("已过期");
            tvStatu.setTextColor(this.getContextCopy().getResources().getColor(ColorIds.font_fe0439));
            tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
            tvManage.setVisibility(View.GONE);
            imgDelte.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            tvReject.setVisibility(View.GONE);
            holder.findView(ViewIds.tvAddFace).setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any earlier listener; passing null stops member-management clicks from being
     * forwarded.
     */
    public final void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Replaces any earlier action listener; the new one takes effect on the next click, with no
     * rebind needed.
     */
    public final void setActionListener(DoorOperationListener lisenter) {
        this.actionListener = lisenter;
    }
}
