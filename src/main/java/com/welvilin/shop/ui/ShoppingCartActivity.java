/*
 * Shows the shopping cart screen. A CartPresenter2 loads data and calls back into the CartView
 * methods here (showCart, showCartCoupons, updateCartItem, showCartCount, onCartCleared), which
 * refill the adapters and redraw the totals. Row taps and the select-all, coupon and checkout
 * controls change the selection flags on the CartEntity objects held in the main adapter's data
 * list, and that list is the single state that the checkout button, the select-all box and the
 * price total all read. Unavailable products go into a second adapter shown inside a footer of the
 * main list. A RefreshEvent received over EventBus reloads everything.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvilin.android.commonmodule.entity.CartEntity;
import com.welvilin.android.commonmodule.entity.CartListEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.banner.model.RefreshEvent;
import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemLongClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.popup.BasePopup;
import app.base.util.DensityUtils;
import app.base.util.PriceFormatter;
import app.res4.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;
import core.app.shop.adapter.CartAdapter;
import app.adapter2.CartInvalidAdapter;
import app.contract.CartView;
import app.presenter2.CartPresenter2;
import app.address.CouponPopup;
import com.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the adapter's child-click listener, so onItemLongClick receives taps on the
 * controls inside each cart row.
 */
public final class ShoppingCartActivity
  extends BaseMvpActivity<CartView>
  implements CartView, OnItemLongClickListener
{
  /**
   * Holds the static start helper for opening this screen.
   */
  public static final ShoppingCartActivity.Companion Companion = new ShoppingCartActivity.Companion();
  /**
   * Main cart adapter; its data list is the source of truth for selection, quantities and the
   * total price.
   */
  public CartAdapter adapter;
  /**
   * Adapter for unavailable products, shown only inside the footer that showInvalidList builds.
   */
  public CartInvalidAdapter invalidAdapter;
  /**
   * Stays null until a non-empty coupon list arrives; it is built once and not rebuilt on later
   * loads.
   */
  public CouponPopup couponPopup;
  /**
   * Lazily created map from view id to the view found for it, filled by findView.
   */
  public HashMap viewCache;
  /**
   * Stays null until createPresenter runs; initView, the refresh listener and the row handlers all
   * call it directly.
   */
  public CartPresenter2 presenter;

  /**
   * Static accessors used by the anonymous listeners below to reach this activity's private state
   * and helpers.
   */
  public static final CouponPopup access$getCouponPopup$p(ShoppingCartActivity $this)
  {
    return $this.couponPopup;
  }

  public static final void access$updateClickButton(ShoppingCartActivity $this, boolean isClickable)
  {
    $this.refreshClickButton(isClickable);
  }

  public static final CartAdapter access$getAdapter$p(ShoppingCartActivity $this)
  {
    return $this.adapter;
  }

  public static final CartPresenter2 access$getPresenter$p(ShoppingCartActivity $this)
  {
    return $this.presenter;
  }

  /**
   * Returning true asks the base activity for EventBus support, which onOrderPaySuccess needs to
   * receive RefreshEvent.
   */
  @Override
  public boolean needEventBus()
  {
    return true;
  }

  @Override
  public int getLayoutId()
  {
    return LayoutRes.activity_shopping_cart;
  }

  /**
   * Keeps a typed reference to the presenter as well as handing it to the base class, so
   * cart-specific calls need no cast.
   */
  @Override
  public BasePresenter<CartView> createPresenter()
  {
    CartPresenter2 cartPresenter = new CartPresenter2(this);
    this.presenter = cartPresenter;
    return cartPresenter;
  }

  /**
   * Builds the lists and wires the listeners; setListeners runs last because it needs the adapter
   * created here.
   */
  @Override
  public void initData()
  {
    // EventBus throws if the same subscriber registers twice, so the check skips registration when
    // it has already happened.
    if(!EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().register(this);
    }

    this.setTitleText(this.getString(StringRes.shopping_cart));
    this.setBackVisible(true);
    // Converts 5 dp to pixels for this screen's density, used as the gap between cart rows.
    DensityUtils densityUtils = DensityUtils.instance;
    this.getContext();
    int margin = densityUtils.dpToPx(this, 5.0F);
    ((RecyclerView)this.findView(ViewIds.recyclerview)).addItemDecoration(new SpaceItemDecoration(margin));
    RecyclerView recyclerView = (RecyclerView)this.findView(ViewIds.recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.getContext();
    // The adapter starts with an empty list, and later data is added into this same list object.
    ArrayList<CartEntity> cartList = new ArrayList<>();
    CartAdapter cartAdapter = new CartAdapter(this, cartList);
    this.adapter = cartAdapter;
    // The adapter has just been assigned, so the null check always passes here.
    if(cartAdapter != null)
    {
      cartAdapter.bindToRecyclerView((RecyclerView)this.findView(ViewIds.recyclerview));
    }

    recyclerView = (RecyclerView)this.findView(ViewIds.recyclerview);
    recyclerView.setAdapter(this.adapter);
    // Created now but attached to a RecyclerView only when showInvalidList inflates the footer.
    ArrayList<CartEntity> list = new ArrayList<>();
    this.invalidAdapter = new CartInvalidAdapter(this, list);
    this.setListeners();
  }

  /**
   * Resets the total to zero and asks the presenter for the cart and the coupons. It runs again on
   * each RefreshEvent.
   */
  @Override
  public void initView()
  {
    TextView priceView = (TextView)this.findView(ViewIds.text_price);
    String format = this.getString(StringRes.total);
    // Fills the total format string with "0" until real prices are computed.
    String text = String.format(format, Arrays.copyOf(new Object[]{"0"}, 1));
    priceView.setText(text);
    this.presenter.loadCart();
    this.presenter.loadCoupons();
  }

  /**
   * Attaches every user-facing handler: row controls, pull-to-refresh, load-more, select-all,
   * coupons and checkout.
   */
  public final void setListeners()
  {
    HeaderFooterAdapter baseAdapter = this.adapter;
    if(baseAdapter != null)
    {
      baseAdapter.setOnChildClickListener(this);
    }

    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).setOnRefreshListener(new OnRefreshListener()
    {
      // Pull-to-refresh reloads the cart, and showCart or setEmptyState later stops the indicator.
      @Override
      public final void onRefresh(RefreshLayout it)
      {
        ShoppingCartActivity.access$getPresenter$p(ShoppingCartActivity.this).loadCart();
      }
    });
    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener()
    {
      // The cart is not paged, so load-more only waits 500 ms and then closes both indicators.
      @Override
      public final void onLoadMore(RefreshLayout it)
      {
        // There is nothing more to load; just close the indicators after a short delay
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public final void run()
          {
            ((SmartRefreshLayout)ShoppingCartActivity.this.findView(ViewIds.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout)ShoppingCartActivity.this.findView(ViewIds.refreshLayout)).finishLoadMore();
          }
        }, 500L);
      }
    });
    ((CheckBox)this.findView(ViewIds.check_select_all)).setOnClickListener(new View.OnClickListener()
    {
      // Copies the select-all box state onto every item, redraws every row, then updates the
      // checkout button and total from the new box state.
      @Override
      public final void onClick(View it)
      {
        // Skips the flag copy when the adapter is missing or the list is empty, but still redraws
        // and updates the button.
        if(ShoppingCartActivity.access$getAdapter$p(ShoppingCartActivity.this) != null)
        {
          HeaderFooterAdapter cartAdapter = ShoppingCartActivity.access$getAdapter$p(ShoppingCartActivity.this);
          ArrayList list = null;
          if(cartAdapter != null)
          {
            list = cartAdapter.getData();
          }

          if(list.size() > 0)
          {
            HeaderFooterAdapter cartAdapter1 = ShoppingCartActivity.access$getAdapter$p(ShoppingCartActivity.this);
            ArrayList list1 = null;
            if(cartAdapter1 != null)
            {
              list1 = cartAdapter1.getData();
            }

            // The box is read on each pass but does not change during the loop, so every item gets
            // the same value.
            for(CartEntity entity : (ArrayList<CartEntity>)list1)
            {
              CheckBox box = (CheckBox)ShoppingCartActivity.this.findView(ViewIds.check_select_all);
              entity.setClick(box.isChecked());
            }
          }
        }

        RecyclerView.Adapter recyclerAdapter = ShoppingCartActivity.access$getAdapter$p(ShoppingCartActivity.this);
        if(recyclerAdapter != null)
        {
          recyclerAdapter.notifyDataSetChanged();
        }

        // With the box checked, refreshClickButton enables checkout; with it unchecked, passing
        // false disables it.
        ShoppingCartActivity activity = ShoppingCartActivity.this;
        CheckBox box = (CheckBox)activity.findView(ViewIds.check_select_all);
        ShoppingCartActivity.access$updateClickButton(activity, box.isChecked());
      }
    });
    ((LinearLayout)this.findView(ViewIds.lin_coupon)).setOnClickListener(new View.OnClickListener()
    {
      // Opens the coupon popup only after showCartCoupons has built it from a non-empty list.
      @Override
      public final void onClick(View it)
      {
        if(ShoppingCartActivity.access$getCouponPopup$p(ShoppingCartActivity.this) != null)
        {
          BasePopup popup = ShoppingCartActivity.access$getCouponPopup$p(ShoppingCartActivity.this);
          if(popup != null)
          {
            popup.show();
          }
        }
      }
    });
    ((Button)this.findView(ViewIds.clickButton)).setOnClickListener(new View.OnClickListener()
    {
      // Checkout collects the ids of the selected items into one comma-separated string and starts
      // order submission with it.
      @Override
      public final void onClick(View it)
      {
        // Counts the selected items; a count of zero means there is nothing to submit.
        int clickIndex = 0;
        String cardIds = "";
        HeaderFooterAdapter cartAdapter = ShoppingCartActivity.access$getAdapter$p(ShoppingCartActivity.this);
        ArrayList list = null;
        if(cartAdapter != null)
        {
          list = cartAdapter.getData();
        }

        // Example: items with ids 12 and 40 selected give "12,40," after the loop.
        for(CartEntity entity : (ArrayList<CartEntity>)list)
        {
          if(entity.isClick())
          {
            clickIndex++;
            cardIds = cardIds + String.valueOf(entity.getId()) + ",";
          }
        }

        // Returning when nothing is selected also guarantees the string ends in a comma for the
        // substring below to remove.
        if(clickIndex <= 0)
        {
          return;
        }

        SubmitOrderActivity.Launcher launcher = SubmitOrderActivity.Launcher;
        ShoppingCartActivity activity = ShoppingCartActivity.this;
        // Drop the trailing comma
        String ids = cardIds.substring(0, cardIds.length() - 1);
        // Continuing the example, "12,40" is passed to the submit-order launcher.
        launcher.start(activity, ids, null, false);
      }
    });
  }

  /**
   * Handles taps on row controls by view id: open details, toggle selection, change quantity or
   * delete.
   */
  @Override
  public void onItemLongClick(View view, int position)
  {
    HeaderFooterAdapter cartAdapter = this.adapter;
    ArrayList list = null;
    if(cartAdapter != null)
    {
      list = cartAdapter.getData();
    }

    // Position indexes the adapter's data list directly, so it must match the row's place in that
    // list.
    CartEntity cartEntity = (CartEntity)list.get(position);
    int id = view.getId();
    if(id == ViewIds.contentView)
    {
      // Tapping the row body opens the product detail screen for that item's product id.
      ProductDetailsActivity.Companion launcher = ProductDetailsActivity.Companion;
      this.getContext();
      launcher.start2(this, cartEntity.getProductId());
    }
    else if(id == ViewIds.check)
    {
      // Toggling flips only this item's flag and redraws only its row, then recounts the whole
      // list to sync the select-all box.
      cartEntity.setClick(!cartEntity.isClick());
      RecyclerView.Adapter recyclerAdapter = this.adapter;
      if(recyclerAdapter != null)
      {
        recyclerAdapter.notifyItemChanged(position);
      }

      // Counts selected items in isAllSelect and unselected ones in isNoSelect; together they
      // equal the list size.
      int isAllSelect = 0;
      int isNoSelect = 0;
      HeaderFooterAdapter cartAdapter1 = this.adapter;
      ArrayList list1 = null;
      if(cartAdapter1 != null)
      {
        list1 = cartAdapter1.getData();
      }

      for(CartEntity entity : (ArrayList<CartEntity>)list1)
      {
        if(entity.isClick())
        {
          isAllSelect++;
          continue;
        }
        isNoSelect++;
      }

      HeaderFooterAdapter cartAdapter2 = this.adapter;
      ArrayList list2 = null;
      if(cartAdapter2 != null)
      {
        list2 = cartAdapter2.getData();
      }

      // Example with 3 items: 3 selected checks select-all, and refreshClickButton enables
      // checkout because the box is checked. 0 selected unchecks it and disables checkout. 1 or 2
      // selected unchecks it but enables checkout.
      if(isAllSelect == list2.size())
      {
        CheckBox box = (CheckBox)this.findView(ViewIds.check_select_all);
        box.setChecked(true);
        this.refreshClickButton(false);
      }
      else
      {
        HeaderFooterAdapter cartAdapter3 = this.adapter;
        ArrayList list3 = null;
        if(cartAdapter3 != null)
        {
          list3 = cartAdapter3.getData();
        }

        if(isNoSelect == list3.size())
        {
          CheckBox box = (CheckBox)this.findView(ViewIds.check_select_all);
          box.setChecked(false);
          this.refreshClickButton(false);
        }
        else
        {
          CheckBox box = (CheckBox)this.findView(ViewIds.check_select_all);
          box.setChecked(false);
          this.refreshClickButton(true);
        }
      }
    }
    else if(id == ViewIds.img_reduce)
    {
      // Decrement is requested only while the result stays at least 1, so quantity 1 cannot go to
      // 0 from here; the entity itself is not changed here, and updateCartItem later sets the
      // quantity on the item at the given position.
      if(cartEntity.getQuantity() - 1 > 0)
      {
        this.presenter.updateQuantity(cartEntity.getId(), cartEntity.getQuantity() - 1, position);
      }
    }
    else if(id == ViewIds.img_add)
    {
      // Increment is allowed up to the stock: quantity 4 with stock 5 requests 5, while quantity 5
      // with stock 5 shows a short toast instead.
      if(cartEntity.getQuantity() + 1 <= cartEntity.getStock())
      {
        this.presenter.updateQuantity(cartEntity.getId(), cartEntity.getQuantity() + 1, position);
      }
      else
      {
        ToastUtils.showShort("\u5df2\u8fbe\u5230\u6700\u5927\u5e93\u5b58", new Object[0]);
      }
    }
    else if(id != ViewIds.text_similar && id == ViewIds.text_delete)
    {
      // Deletes a single item by passing its id as a string together with its position, so
      // showCartCount can later remove that row. Any other id, including text_similar, does
      // nothing.
      this.presenter.deleteCartItems(String.valueOf(cartEntity.getId()), position);
    }
  }

  /**
   * The checkout button is clickable when select-all is checked or when the caller passes true;
   * otherwise it is disabled. The total is recomputed in every case.
   */
  public final void refreshClickButton(boolean isClickable)
  {
    CheckBox box = (CheckBox)this.findView(ViewIds.check_select_all);
    if(box.isChecked())
    {
      Button button = (Button)this.findView(ViewIds.clickButton);
      button.setClickable(true);
    }
    else if(isClickable)
    {
      Button button = (Button)this.findView(ViewIds.clickButton);
      button.setClickable(true);
    }
    else
    {
      Button button = (Button)this.findView(ViewIds.clickButton);
      button.setClickable(false);
    }

    this.updateTotalPrice();
  }

  /**
   * Handles three cases: both lists empty, at least one list non-empty, or no entity. In every
   * case it ends by unchecking select-all and disabling checkout.
   */
  @Override
  public void showCart(CartListEntity entity)
  {
    if(entity != null)
    {
      // With both lists empty it zeroes the price, clears the rows and shows the empty view.
      if(entity.getInvalidList().isEmpty() && entity.getItemList().isEmpty())
      {
        TextView priceView = (TextView)this.findView(ViewIds.text_price);
        String format = this.getString(StringRes.total);
        String text = String.format(format, Arrays.copyOf(new Object[]{"0"}, 1));
        priceView.setText(text);
        HeaderFooterAdapter cartAdapter = this.adapter;
        ArrayList list = null;
        if(cartAdapter != null)
        {
          list = cartAdapter.getData();
        }

        // The adapter's own list is cleared in place, because the adapter keeps that list object.
        list.clear();
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if(recyclerAdapter != null)
        {
          recyclerAdapter.notifyDataSetChanged();
        }

        this.setEmptyState(true);
      }
      else if(!entity.getInvalidList().isEmpty() || !entity.getItemList().isEmpty())
      {
        ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).finishLoadMore();
        // Stops the refresh indicators here because this branch does not go through setEmptyState
        // until its end.
        HeaderFooterAdapter cartAdapter = this.adapter;
        ArrayList list = null;
        if(cartAdapter != null)
        {
          list = cartAdapter.getData();
        }

        // Replaces the old rows with the new item list rather than appending to them.
        list.clear();
        HeaderFooterAdapter cartAdapter1 = this.adapter;
        if(cartAdapter1 != null)
        {
          cartAdapter1.addItems(entity.getItemList());
        }

        // The footer for unavailable products is updated before the total so the whole list is in
        // its final state.
        this.showInvalidList(entity);
        this.updateTotalPrice();
        this.setEmptyState(false);
      }
    }
    else
    {
      // A null entity clears the rows and the price but leaves the empty view, the indicators and
      // the footer unchanged.
      HeaderFooterAdapter cartAdapter = this.adapter;
      ArrayList list = null;
      if(cartAdapter != null)
      {
        list = cartAdapter.getData();
      }

      list.clear();
      RecyclerView.Adapter recyclerAdapter = this.adapter;
      if(recyclerAdapter != null)
      {
        recyclerAdapter.notifyDataSetChanged();
      }

      TextView priceView = (TextView)this.findView(ViewIds.text_price);
      String format = this.getString(StringRes.total);
      String text = String.format(format, Arrays.copyOf(new Object[]{"0"}, 1));
      priceView.setText(text);
    }

    // Fresh data always starts with nothing confirmed by select-all, and passing false disables
    // checkout unless the box is checked.
    CheckBox box = (CheckBox)this.findView(ViewIds.check_select_all);
    box.setChecked(false);
    this.refreshClickButton(false);
  }

  /**
   * Shows the coupon row and count only when coupons exist, and builds the popup from the first
   * non-empty list only.
   */
  @Override
  public void showCartCoupons(ArrayList<CouponEntity> list)
  {
    LinearLayout couponLayout = (LinearLayout)this.findView(ViewIds.lin_coupon);
    // The literals 8 and 0 are View.GONE and View.VISIBLE.
    couponLayout.setVisibility(list.isEmpty() ? 8 : 0);
    TextView couponNumView = (TextView)this.findView(ViewIds.text_coupon_num);
    String format = this.getString(StringRes.available_coupon_num);
    String text = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(list.size())}, 1));
    couponNumView.setText(text);
    // Once the popup exists, later coupon lists update the count text but not the popup's
    // contents.
    if(!list.isEmpty() && this.couponPopup == null)
    {
      LinearLayout anchor = (LinearLayout)this.findView(ViewIds.lin_coupon);
      this.couponPopup = new CouponPopup(this, anchor, list);
    }
  }

  /**
   * Applies a confirmed quantity to the item at position, redraws the list and recomputes the
   * total, since the line sum depends on the quantity.
   */
  @Override
  public void updateCartItem(int position, int quantity)
  {
    HeaderFooterAdapter cartAdapter = this.adapter;
    ArrayList list = null;
    if(cartAdapter != null)
    {
      list = cartAdapter.getData();
    }

    ((CartEntity)list.get(position)).setQuantity(quantity);
    RecyclerView.Adapter recyclerAdapter = this.adapter;
    if(recyclerAdapter != null)
    {
      recyclerAdapter.notifyDataSetChanged();
    }

    this.updateTotalPrice();
  }

  /**
   * Called after a deletion: removes the row at position, updates the total, then shows the empty
   * view only if both the cart list and the unavailable list are empty.
   */
  @Override
  public void showCartCount(int position)
  {
    HeaderFooterAdapter cartAdapter = this.adapter;
    if(cartAdapter != null)
    {
      cartAdapter.removeItem(position);
    }

    RecyclerView.Adapter recyclerAdapter = this.adapter;
    if(recyclerAdapter != null)
    {
      recyclerAdapter.notifyDataSetChanged();
    }

    this.updateTotalPrice();
    HeaderFooterAdapter cartAdapter1 = this.adapter;
    if(cartAdapter1 != null)
    {
      ArrayList list = cartAdapter1.getData();
      // Example: no cart rows left but 2 unavailable items keeps the list visible so the footer
      // stays on screen.
      if(list != null && list.size() == 0)
      {
        HeaderFooterAdapter invalidItems = this.invalidAdapter;
        if(invalidItems != null)
        {
          ArrayList list1 = invalidItems.getData();
          if(list1 != null && list1.size() == 0)
          {
            this.setEmptyState(true);
            return;
          }
        }
      }
    }

    this.setEmptyState(false);
  }

  /**
   * Stops both indicators and switches between the list and the empty view. Refresh stays enabled
   * so an empty cart can still be pulled to reload, while load-more is enabled only when the list
   * is shown.
   */
  public final void setEmptyState(boolean isShow)
  {
    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).finishRefresh();
    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).finishLoadMore();
    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).setEnableRefresh(true);
    ((SmartRefreshLayout)this.findView(ViewIds.refreshLayout)).setEnableLoadMore(!isShow);
    RecyclerView recyclerView = (RecyclerView)this.findView(ViewIds.recyclerview);
    recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    NoMessageView emptyView = (NoMessageView)this.findView(ViewIds.noShopCart);
    emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * Called after the unavailable items are cleared: empties that list, removes the footer,
   * redraws, then picks the empty or list state the same way as showCartCount.
   */
  @Override
  public void onCartCleared()
  {
    HeaderFooterAdapter invalidItems = this.invalidAdapter;
    if(invalidItems != null)
    {
      ArrayList list = invalidItems.getData();
      if(list != null)
      {
        list.clear();
      }
    }

    HeaderFooterAdapter cartAdapter = this.adapter;
    if(cartAdapter != null)
    {
      cartAdapter.removeFooter();
    }

    RecyclerView.Adapter recyclerAdapter = this.adapter;
    if(recyclerAdapter != null)
    {
      recyclerAdapter.notifyDataSetChanged();
    }

    HeaderFooterAdapter cartAdapter1 = this.adapter;
    if(cartAdapter1 != null)
    {
      ArrayList list = cartAdapter1.getData();
      if(list != null && list.size() == 0)
      {
        HeaderFooterAdapter invalidItems1 = this.invalidAdapter;
        if(invalidItems1 != null)
        {
          ArrayList list1 = invalidItems1.getData();
          if(list1 != null && list1.size() == 0)
          {
            this.setEmptyState(true);
            return;
          }
        }
      }
    }

    this.setEmptyState(false);
  }

  // Shows the products that are no longer available in a footer below the cart list
  public final void showInvalidList(CartListEntity entity)
  {
    // A null or empty list removes the footer; otherwise the footer is created once and reused on
    // later loads.
    Collection invalidList = entity.getInvalidList();
    if(invalidList != null && !invalidList.isEmpty())
    {
      HeaderFooterAdapter cartAdapter = this.adapter;
      // Building the footer happens only when none exists yet, so the nested list, its layout
      // manager and the clear handler are set up a single time.
      if(cartAdapter != null && !cartAdapter.hasFooter())
      {
        View footView = LayoutInflater.from(this).inflate(LayoutRes.footview_shopping_cart, (ViewGroup)null);
        HeaderFooterAdapter cartAdapter1 = this.adapter;
        if(cartAdapter1 != null)
        {
          cartAdapter1.addFooterView(footView);
        }

        this.getContext();
        // The nested list does not scroll on its own, so its rows are laid out in full and scroll
        // with the outer cart list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this)
        {
          @Override
          public boolean canScrollVertically()
          {
            return false;
          }
        };
        RecyclerView footRecyclerView = (RecyclerView)footView.findViewById(ViewIds.recyclerview);
        footRecyclerView.setLayoutManager(layoutManager);
        footRecyclerView = (RecyclerView)footView.findViewById(ViewIds.recyclerview);
        footRecyclerView.setAdapter(this.invalidAdapter);
        // The footer's clear control asks the presenter to clear the cart, and onCartCleared then
        // removes the footer.
        HeaderFooterAdapter cartAdapter2 = this.adapter;
        ((TextView)cartAdapter2.getFooterView().findViewById(ViewIds.text_empty)).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View it)
          {
            ShoppingCartActivity.access$getPresenter$p(ShoppingCartActivity.this).clearCart();
          }
        });
      }
      else
      {
        // Reusing an existing footer clears the old unavailable items first so the new list
        // replaces them instead of adding to them.
        HeaderFooterAdapter invalidItems = this.invalidAdapter;
        ArrayList list = null;
        if(invalidItems != null)
        {
          list = invalidItems.getData();
        }

        list.clear();
      }

      // Reads the footer from the adapter, which works whether it was just added or already
      // existed.
      HeaderFooterAdapter cartAdapter3 = this.adapter;
      View footerView = null;
      if(cartAdapter3 != null)
      {
        footerView = cartAdapter3.getFooterView();
      }

      // Shows how many unavailable products there are, formatted as a string into the format text.
      TextView invalidNumView = (TextView)footerView.findViewById(ViewIds.text_invalid_num);
      String format = this.getString(StringRes.invalid_product_num);
      String text = String.format(format, Arrays.copyOf(new Object[]{String.valueOf(entity.getInvalidList().size())}, 1));
      invalidNumView.setText(text);
      HeaderFooterAdapter invalidItems1 = this.invalidAdapter;
      if(invalidItems1 != null)
      {
        invalidItems1.addItems(entity.getInvalidList());
      }
    }
    else
    {
      // Without unavailable items the footer is removed and the whole list redrawn so the footer
      // row disappears.
      HeaderFooterAdapter cartAdapter = this.adapter;
      if(cartAdapter != null)
      {
        cartAdapter.removeFooter();
      }

      RecyclerView.Adapter recyclerAdapter = this.adapter;
      if(recyclerAdapter != null)
      {
        recyclerAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Sums quantity times unit price over selected items only, and writes the formatted sum into the
   * total text.
   */
  public final void updateTotalPrice()
  {
    // An empty list or no selected items leaves the total at 0.0.
    double allPrice = 0.0D;
    HeaderFooterAdapter cartAdapter = this.adapter;
    ArrayList list = null;
    if(cartAdapter != null)
    {
      list = cartAdapter.getData();
    }

    for(CartEntity entity : (ArrayList<CartEntity>)list)
    {
      // Each price string is parsed before the selection check, so every item's price must be a
      // valid decimal string, selected or not.
      double toDouble = Double.parseDouble(entity.getPrice());
      if(entity.isClick())
      {
        // Example: 2 selected at "9.50" plus 1 selected at "3" gives 2 × 9.5 + 1 × 3 = 22.0.
        allPrice += entity.getQuantity() * toDouble;
      }
    }

    TextView priceView = (TextView)this.findView(ViewIds.text_price);
    String format = this.getString(StringRes.total);
    String text = String.format(format, Arrays.copyOf(new Object[]{PriceFormatter.INSTANCE.formatPrice(allPrice)}, 1));
    priceView.setText(text);
  }

  /**
   * Runs on the main thread because it touches views.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onOrderPaySuccess(RefreshEvent event)
  {
    // Re-running initView zeroes the total and reloads both the cart and the coupons.
    this.initView();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Unregistering here matches the registration in initData, so EventBus holds no reference to a
    // destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Looks up each id once and then serves it from viewCache, so views must not be swapped out
   * during the activity's life.
   */
  @Override
  public View findView(int id)
  {
    if(this.viewCache == null)
    {
      this.viewCache = new HashMap();
    }

    // Cache keys are the int ids boxed to Integer, and get and put use the same boxing.
    View view = (View)this.viewCache.get(id);
    if(view == null)
    {
      // A null result is cached too, but a cached null is looked up again on the next call.
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion
  {
    public Companion()
    {
    }

    /**
     * Starts the cart screen with a plain intent and no extras, since the screen loads everything
     * itself.
     */
    public final void start(Context context)
    {
      Intent intent = new Intent(context, ShoppingCartActivity.class);
      context.startActivity(intent);
    }
  }
}
