/*
 * Collects the community, building, unit and house number for an agent face entry, then hands the
 * filled AddAgentFaceEntity to AgentUserInfoActivity. initView creates the entity, and in edit
 * mode asks the presenter for the existing record. That record comes back through showCustomer,
 * which prefills the entity and labels. The three picker labels open routed screens for a result,
 * and onActivityResult stores each choice and clears every level below it. The next button checks
 * the required values before starting the next screen.
 */
package com.welvilin.android.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.AddAgentFaceEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.customer.presenter.CustomerDetailPresenter;
import app.ui.view.CustomerDetailView;
import com.alibaba.android.arouter.launcher.ARouter;


import java.util.HashMap;

@Route(path = "/home/agentCom")
public final class AgentComInfoActivity extends BaseMvpActivity<CustomerDetailView> implements CustomerDetailView, View.OnClickListener {
    /**
     * Kept as the concrete type so initView can call loadCustomer, which the BasePresenter return
     * type of createPresenter does not offer.
     */
    public CustomerDetailPresenter mPresenter;

    /**
     * Filled by the ARouter injector from the "isEdit" extra; true makes initView load an existing
     * record.
     */
    @Autowired(name = "isEdit")
    public boolean editMode;

    /**
     * Record id from the "id" extra. It is used for the load and copied into the entity as a
     * string in showCustomer.
     */
    @Autowired(name = "id")
    public int agentId;

    /**
     * Shared form state created in initView; clicks, picker results and showCustomer all write
     * into this one object.
     */
    public AddAgentFaceEntity addAgentEntity;

    /**
     * Request codes that tell the three picker results apart in onActivityResult.
     */
    public final int requestCom = 11;

    public final int requestFloor = 110;

    public final int requestUnit = 120;

    /**
     * Lazily created map from view id to view, filled by findView.
     */
    public HashMap viewCache;


    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<CustomerDetailView> createPresenter() {
        mPresenter = new CustomerDetailPresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_agent_cominfo;
    }

    @Override
    public void initData() {
        setTitleText("代办人脸");
        setBackVisible(true);
        // Only these four views react to clicks; onClick dispatches on their ids.
        findView(ViewIds.bt_next).setOnClickListener(this);
        findView(ViewIds.tvVillName).setOnClickListener(this);
        findView(ViewIds.tvVillNumber).setOnClickListener(this);
        findView(ViewIds.tvVillUnit).setOnClickListener(this);
    }

    @Override
    public void initView() {
        addAgentEntity = new AddAgentFaceEntity();
        UserInfoEntity info = AppPrefs.Companion.getInstance().getUserInfo();
        // With no stored user the id becomes the text "null", because String.valueOf prints a null
        // reference that way.
        addAgentEntity.setCustomerId(String.valueOf(info == null ? null : info.getCustomerId()));
        if (editMode) {
            showLoading("加载中...");
            UserInfoEntity current = AppPrefs.Companion.getInstance().getUserInfo();
            // The loading dialog shown above is dismissed in showCustomer or showError, whichever
            // the presenter calls back.
            mPresenter.loadCustomer(String.valueOf(current == null ? null : current.getCustomerId()), agentId);
        }
    }

    @Override
    public void showCustomer(com.welvilin.android.commonmodule.entity.CustomerEntity entity) {
        // Copies the loaded record into the entity so the next button can submit it unchanged
        // unless edited. The id comes from agentId, not from the record.
        dismissLoading();
        addAgentEntity.setBuildingNum(entity.getBuildingNum());
        addAgentEntity.setComId(String.valueOf(entity.getComId()));
        addAgentEntity.setUnitNum(entity.getUnitNum());
        addAgentEntity.setHouseNum(entity.getHouseNum());
        addAgentEntity.setCardNo(entity.getCardNo());
        addAgentEntity.setCardType(entity.getCardType());
        addAgentEntity.setCustomerId(String.valueOf(entity.getCustomerId()));
        // The face URL goes into the base64 field, so in edit mode that field holds a URL rather
        // than image data.
        addAgentEntity.setFaceBase64(entity.getFaceUrl());
        addAgentEntity.setPhone(entity.getPhone());
        addAgentEntity.setRealName(entity.getRealName());
        addAgentEntity.setId(String.valueOf(agentId));
        String comName = entity.getCommunityName();
        // Each label is set only for a non-null value, leaving its existing text in place
        // otherwise.
        if (comName != null)
            ((TextView) findView(ViewIds.tvVillName)).setText(comName);

        String num = entity.getBuildingNum();
        if (num != null)
            ((TextView) findView(ViewIds.tvVillNumber)).setText(num);

        String unitNum = entity.getUnitNum();
        if (unitNum != null)
            ((TextView) findView(ViewIds.tvVillUnit)).setText(unitNum);

        String houseNum = entity.getHouseNum();
        if (houseNum != null)
            ((EditText) findView(ViewIds.tvHousNum)).setText(houseNum);
    }

    @Override
    public void showError(String str) {
        dismissLoading();
        ToastUtils.showShort(str);
    }

    @Override
    public void onClick(View v) {
        // Boxing the id lets a null view end the handler early.
        Integer id = v == null ? null : v.getId();
        if (id == null) {
            return;
        }
        if (id == ViewIds.tvVillName) {
            ARouter.getInstance()
                    .build("/me/myCom")
                    .navigation(this, requestCom);
        } else if (id == ViewIds.tvVillNumber) {
            // Building choices are scoped to a community, so with no comId the picker is not
            // opened.
            if (TextUtils.isEmpty(addAgentEntity.getComId())) {
                ToastUtils.showShort("请先选择小区");
                return;
            }
            ARouter.getInstance()
                    .build("/openDoor/comInfo")
                    .withString("type", "楼号")
                    .withString("comId", addAgentEntity.getComId())
                    .navigation(this, requestFloor);
        } else if (id == ViewIds.tvVillUnit) {
            if (TextUtils.isEmpty(addAgentEntity.getComId())) {
                ToastUtils.showShort("请先选择小区");
                return;
            }
            // The unit picker is filtered by the building label's text, read from the view rather
            // than from the entity.
            if (TextUtils.isEmpty(((TextView) findView(ViewIds.tvVillNumber)).getText().toString())) {
                ToastUtils.showShort("请先选择楼号");
                return;
            }
            ARouter.getInstance()
                    .build("/openDoor/comInfo")
                    .withString("type", "单元")
                    .withString("comId", addAgentEntity.getComId())
                    .withString("floorName", ((TextView) findView(ViewIds.tvVillNumber)).getText().toString())
                    .navigation(this, requestUnit);
        } else if (id == ViewIds.bt_next) {
            // The unit number is read but never checked; only community, building and house number
            // are required to continue.
            String comId = addAgentEntity.getComId();
            String buildNum = addAgentEntity.getBuildingNum();
            String unitNum = addAgentEntity.getUnitNum();
            String num = ((EditText) findView(ViewIds.tvHousNum)).getText().toString();
            if (comId.length() == 0) {
                ToastUtils.showShort("请选择小区");
                return;
            }
            if (buildNum.length() == 0) {
                ToastUtils.showShort("请选择小区楼号");
                return;
            }
            if (num.length() == 0) {
                ToastUtils.showShort("请输入门牌号码");
                return;
            }
            // The house number is taken from the edit text only here, at submit time, because
            // typing does not update the entity.
            addAgentEntity.setHouseNum(num);
            // Passes editMode on so the next screen knows whether the entity came from an existing
            // record.
            addAgentEntity.setEidt(editMode);
            AgentUserInfoActivity.Companion.start(this, addAgentEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns any result other than RESULT_OK changes nothing.
        if (requestCode == requestCom && resultCode == Activity.RESULT_OK) {
            String comName = data != null ? data.getStringExtra("comName") : null;
            addAgentEntity.setComId(String.valueOf(data != null ? data.getStringExtra("comId") : null));
            ((TextView) findView(ViewIds.tvVillName)).setText(comName);
            //做了更改，直接清空
            addAgentEntity.setBuildingNum("");
            // Clearing the entity as well as the labels makes the next button reject a building
            // left over from the old community.
            addAgentEntity.setUnitNum("");
            ((TextView) findView(ViewIds.tvVillNumber)).setText("");
            ((TextView) findView(ViewIds.tvVillUnit)).setText("");
            ((EditText) findView(ViewIds.tvHousNum)).setText("");
        } else if (requestCode == requestFloor && resultCode == Activity.RESULT_OK) {
            String num = data != null ? data.getStringExtra("floor") : null;
            ((TextView) findView(ViewIds.tvVillNumber)).setText(num);
            if (num == null)
                throw new NullPointerException();
            // A new building keeps the community but resets the unit and house number.
            addAgentEntity.setBuildingNum(num);

            //做了更改，直接清空
            addAgentEntity.setUnitNum("");
            ((TextView) findView(ViewIds.tvVillUnit)).setText("");
            ((EditText) findView(ViewIds.tvHousNum)).setText("");
        } else if (requestCode == requestUnit && resultCode == Activity.RESULT_OK) {
            String unit = data != null ? data.getStringExtra("unit") : null;
            ((TextView) findView(ViewIds.tvVillUnit)).setText(unit);

            if (unit == null)
                throw new NullPointerException();
            // Choosing a unit resets only the house number below it.
            addAgentEntity.setUnitNum(unit);

            ((EditText) findView(ViewIds.tvHousNum)).setText("");

        }
    }


    @Override
    public void onDestroy() {
        // Clears the agent face stored in preferences when this screen is destroyed.
        AppPrefs.Companion.getInstance().setAgentFace((AddAgentFaceEntity) null);
        super.onDestroy();
    }

    // Looks up views by id once and caches them
    @Override
    public View findView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that finds nothing is stored as null, so that id is searched again on every
        // call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
