/*
 * Wraps a row view for RecyclerView and gives typed lookups of child views by id; each lookup
 * throws rather than returning null when the id is missing. When a listener is given, taps on the
 * whole row go through ClickDelayKt.clickDelay to ItemClickAction. ItemClickAction turns the
 * adapter position into a data index and calls onItemClick.
 */
package app.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDelayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

   public final View rootView;

   public ItemViewHolder(View mView, final OnItemClickListener clickListener, final boolean haveHeadView) {
      super(mView);
      Intrinsics.checkParameterIsNotNull(mView, "mView");
      this.rootView = mView;
      if (clickListener != null) {
         // Without a listener, no click handling is attached to the row.
         ClickDelayKt.clickDelay(this.itemView, new ItemClickAction(clickListener, this, haveHeadView));
      }
   }

   public final View findView(int resId) {
      View view = rootView.findViewById(resId);
      // The Intrinsics check throws if no child has this id, so callers never receive null.
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.findViewById(resId)");
      return view;
   }

   public final TextView findTextView(int resId) {
      View view = rootView.findViewById(resId);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.findViewById(resId)");
      return (TextView) view;
   }

   public final ImageView findImageView(int resId) {
      View root = this.rootView;
      Object view;
      // rootView is set to a checked non-null view in the constructor, so this lookup branch is
      // the one that runs.
      if (root != null) {
         view = (ImageView) root.findViewById(resId);
      }else{
         view=null;
      }
      Intrinsics.checkExpressionValueIsNotNull(view, "mView?.findViewById(resId)");
      return (ImageView) view;
   }

   public final View getView(int resId) {
      return findView(resId);
   }

   public final TextView getTextView(int resId) {
      return findTextView(resId);
   }

   public final ImageView getImageView(int resId) {
      return findImageView(resId);
   }

   public static final class ItemClickAction extends Lambda<Unit> implements Function0<Unit> {

      public final OnItemClickListener clickListener;
      public final ItemViewHolder itemViewHolder;
      public final boolean haveHeadView;

      public ItemClickAction(OnItemClickListener clickListener, ItemViewHolder itemViewHolder, boolean haveHeadView) {
         // The argument is the function's arity: invoke takes no parameters.
         super(0);
         this.clickListener = clickListener;
         this.itemViewHolder = itemViewHolder;
         this.haveHeadView = haveHeadView;
      }

      @Override
      public Unit invoke() {
         this.performClick();
         return Unit.INSTANCE;
      }

      //点击事件触发
      public final void performClick() {
         // -1 is RecyclerView.NO_POSITION, e.g. a row being removed or not yet laid out; such taps
         // are dropped.
         if (itemViewHolder.getAdapterPosition() == -1) {
            return;
         }
         // With a header at adapter position 0, the first data row at position 1 is reported as 0.
         if (haveHeadView) {
            // 处理存在头view的情况
            clickListener.onItemClick(itemViewHolder.itemView, itemViewHolder.getAdapterPosition() - 1);
         }else {
            clickListener.onItemClick(itemViewHolder.itemView, itemViewHolder.getAdapterPosition());
         }
      }
   }
}
