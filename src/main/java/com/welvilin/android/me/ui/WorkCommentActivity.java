/*
 * Builds a rating screen for a repair job. initData reads the "id" and "name" extras, shows the
 * name and sets up a three-column image grid, then calls setListeners to wire the grid, the score
 * radio group and the commit button. Picking images needs storage permission and the Matisse
 * picker, which returns to onActivityResult; that method uploads each image through the presenter.
 * showPhoto then appends the returned URL and key to two parallel lists. Commit checks the text,
 * joins the image keys and calls submitFeedback, and the button stays disabled until
 * onCommentSubmitted or showCommentError runs.
 */
package com.welvilin.android.me.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.ImageGridAdapter;
import app.presenter.UploadPresenter;
import app.view.PhotoUploadView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WorkCommentActivity extends BaseMvpActivity<PhotoUploadView> implements PhotoUploadView {

  @Override
  public BasePresenter<PhotoUploadView> createPresenter() {
    // The presenter is also kept in mPresenter, because the click and result handlers call
    // uploadImage and submitFeedback through that field directly.
    UploadPresenter presenter = new UploadPresenter(this);
    this.mPresenter = presenter;
    return presenter;
  }

  // Opens the image picker once the permission request has been granted
  final class PermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public PermissionCallback() {
      // The argument 1 is the arity of the Kotlin lambda, which takes the single Boolean grant
      // result.
      super(1);
    }

    @Override
    public Unit invoke(Boolean granted) {
      onPermissionResult(granted.booleanValue());
      return Unit.INSTANCE;
    }

    /**
     * A denied permission shows a short toast and stops; only a grant opens the picker.
     */
    public final void onPermissionResult(boolean it) {
      if (!it) {
        ToastUtils.showShort("请先允许权限", new Object[0]);
        return;
      }
      SelectionCreator selector = Matisse.from(WorkCommentActivity.this)
        .choose(MimeType.ofImage());
      selector.countable(true);
      selector.capture(true);
      // Camera capture is on, so the capture strategy gets the file provider authority to store
      // the photo it takes.
      selector.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
      // Up to three images can be chosen, which fills one row of the three-column grid.
      selector.maxSelectable(3);
      selector.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      selector.thumbnailScale(0.85F);
      selector.imageEngine(new ImageLoaderImpl());
      // The picker result comes back through onActivityResult and is matched against
      // pickRequestCode.
      selector.forResult(pickRequestCode);
    }
  }

  public final int pickRequestCode = 3333;
  /**
   * Backs findView, mapping view ids to views already looked up.
   */
  public HashMap viewCache;

  @Override
  public boolean needEventBus() {
    return true;
  }

  /**
   * Both defaults are replaced in initData by the intent extras before any submission can read
   * them.
   */
  public String reportId = "0";
  public String proName = "0";
  public ImageGridAdapter imageAdapter;
  /**
   * imageUrls and imageKeys stay index-aligned: entry i of each describes the same upload, and
   * every add or remove touches both.
   */
  public ArrayList<String> imageUrls = new ArrayList<>();
  public ArrayList<String> imageKeys = new ArrayList<>();
  public UploadPresenter mPresenter;

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_work_comment;
  }

  @Override
  public void initData() {
    String id = this.getIntent().getStringExtra("id");
    // The check throws if the extra is missing, so this screen needs both "id" and "name" in its
    // intent.
    Intrinsics.checkExpressionValueIsNotNull(id, "intent.getStringExtra(\"id\")");
    this.reportId = id;
    String name = this.getIntent().getStringExtra("name");
    Intrinsics.checkExpressionValueIsNotNull(name, "intent.getStringExtra(\"name\")");
    this.proName = name;
    this.setTitleText("评价");
    this.setBackVisible(true);
    TextView view = (TextView) this.findView(ViewIds.tvProName);
    Intrinsics.checkExpressionValueIsNotNull(view, "tvProName");
    view.setText("维修人员: " + this.proName);
    ArrayList<String> urls = new ArrayList<>();
    // The grid starts with one "1" entry rather than an image; the delete and submit code treat
    // "1" as a non-image entry and skip it.
    urls.add("1");
    this.imageAdapter = new ImageGridAdapter(this, urls);
    this.getActivityContext();
    GridLayoutManager manager = new GridLayoutManager(this, 3);
    RecyclerView view1 = (RecyclerView) this.findView(ViewIds.recyImg);
    Intrinsics.checkExpressionValueIsNotNull(view1, "recyImg");
    view1.setLayoutManager(manager);
    RecyclerView view2 = (RecyclerView) this.findView(ViewIds.recyImg);
    Intrinsics.checkExpressionValueIsNotNull(view2, "recyImg");
    view2.setAdapter(this.imageAdapter);
    this.setListeners();
  }

  public final void setListeners() {
    HeaderFooterAdapter adapter = this.imageAdapter;
    if (adapter != null) {
      adapter.setOnClickItemListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          Intrinsics.checkParameterIsNotNull(view, "view");
          // The clicked cell is found by its position among the RecyclerView's current children,
          // and getChildAt returns null when no such child exists.
          View child = ((RecyclerView) WorkCommentActivity.this.findView(ViewIds.recyImg)).getChildAt(position);
          if (child != null) {
            TextView findViewById = (TextView) child.findViewById(ViewIds.tvHint);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById");
            // Permission is requested only when the cell's hint is visible; a tap on a cell with a
            // hidden hint does nothing here.
            if (findViewById.getVisibility() == View.VISIBLE) {
              LogUtils.instance.logError("哈哈", "该添加人脸了");
              WorkCommentActivity.PermissionCallback callback = new PermissionCallback();
              CommonUtilsKt.requestStoragePermissions(WorkCommentActivity.this, callback);
            }
          }
        }
      });
    }

    ImageGridAdapter gridAdapter = this.imageAdapter;
    if (gridAdapter != null) {
      gridAdapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
          @Override
          public void onDelete(String msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            // The "1" entry is dropped first so it cannot shift the index that is used for both
            // lists.
            if (imageUrls.contains("1")) {
              imageUrls.remove("1");
            }

            // The same position is removed from both lists to keep URLs and keys aligned.
            int position = imageUrls.indexOf(msg);
            imageUrls.remove(position);
            imageKeys.remove(position);
            ImageGridAdapter current = WorkCommentActivity.this.imageAdapter;
            if (current != null) {
              current.setImages(imageUrls.size(), imageUrls);
            }

          }
        }
      );
    }

    RadioGroup radioScore = (RadioGroup) this.findView(ViewIds.radioScore);
    radioScore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each radio button maps to a level string of "1", "3" or "5"; any other id leaves the
        // current level unchanged.
        if (checkId == ViewIds.radioBad) {
          appraiseLevel = "1";
        } else if (checkId == ViewIds.radioNor) {
          appraiseLevel = "3";
        } else if (checkId == ViewIds.radioGood) {
          appraiseLevel = "5";
        }
      }
    });

    Button commitButton = (Button) this.findView(ViewIds.btCommit);
    commitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        EditText editAppraise = (EditText) WorkCommentActivity.this.findView(ViewIds.editAppraise);
        Intrinsics.checkExpressionValueIsNotNull(editAppraise, "editAppraise");
        String txt = editAppraise.getText().toString();
        // The text must have at least five characters. A four-character text shows the toast
        // branch and sends nothing.
        if (!(txt.length() == 0) && txt.length() >= 5) {
          HashMap<String, String> params = new HashMap<>();
          params.put("reportId", WorkCommentActivity.this.reportId);
          params.put("appraise", txt);
          params.put("appraiseLevel", WorkCommentActivity.this.appraiseLevel);
          // Keys other than "1" are each joined with a trailing comma, so ["a","b"] gives "a,b,".
          // The substring then drops the last comma to give "a,b".
          if (imageKeys.size() > 0) {
            String vaImgs = "";
            ArrayList<String> keys = WorkCommentActivity.this.imageKeys;
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
              String uri = iterator.next();
              if (!Intrinsics.areEqual(uri, "1")) {
                vaImgs = vaImgs + uri + ",";
              }
            }

            String photos = vaImgs.substring(0, vaImgs.length() - 1);
            Intrinsics.checkExpressionValueIsNotNull(photos, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            params.put("appraisePic", photos);
          }

          Button button = (Button) WorkCommentActivity.this.findView(ViewIds.btCommit);
          Intrinsics.checkExpressionValueIsNotNull(button, "btCommit");
          // The button stays disabled until the presenter answers through onCommentSubmitted or
          // showCommentError, both of which re-enable it, so it cannot be pressed again while a
          // submission is in flight.
          CommonUtilsKt.setCanClick(button, false);
          WorkCommentActivity.this.showLoading("提交中...");
          mPresenter.submitFeedback(params);

        } else {
          ToastUtils.showShort("评价不能少于5个字", new Object[0]);
        }
      }
    });

  }

  @Override
  public void initView() {
  }


  @Override
  public void showPhoto(UploadImgEntity entity) {
    Intrinsics.checkParameterIsNotNull(entity, "entity");
    // The URL and key are appended together, so a delete by URL index also removes the matching
    // key.
    this.imageUrls.add(entity.getUrl());
    this.imageKeys.add(entity.getKey());
    ImageGridAdapter adapter = this.imageAdapter;
    if (adapter != null) {
      adapter.setImages(this.imageUrls.size(), this.imageUrls);
    }

    // Each finished upload dismisses the loading shown when that upload started.
    this.dismissLoading();
  }

  @Override
  public void showUploadError(String url) {
    // The message passed in is shown unchanged as the toast text.
    Intrinsics.checkParameterIsNotNull(url, "str");
    this.dismissLoading();
    ToastUtils.showShort(url, new Object[0]);
  }

  @Override
  public void onCommentSubmitted() {
    Button button = (Button) this.findView(ViewIds.btCommit);
    Intrinsics.checkExpressionValueIsNotNull(button, "btCommit");
    // The button is re-enabled before finish, in the same way as the error path.
    CommonUtilsKt.setCanClick(button, true);
    this.dismissLoading();
    ToastUtils.showShort("提交成功", new Object[0]);
    this.finish();
  }


  @Override
  public void showCommentError(String str) {
    Intrinsics.checkParameterIsNotNull(str, "str");
    Button button = (Button) this.findView(ViewIds.btCommit);
    Intrinsics.checkExpressionValueIsNotNull(button, "btCommit");
    CommonUtilsKt.setCanClick(button, true);
    this.dismissLoading();
    ToastUtils.showShort(str, new Object[0]);
  }

  /**
   * The default level is "5" when the user never touches the radio group.
   */
  public String appraiseLevel = "5";

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result code of -1 is Activity.RESULT_OK, so a cancelled picker leaves the current images
    // alone.
    if (requestCode == this.pickRequestCode && resultCode == -1) {
      List<String> list = Matisse.obtainPathResult(data);
      if (list.size() > 0) {
        // A new pick replaces the old one: both lists and the adapter's data list are cleared
        // before any new upload starts.
        this.imageUrls.clear();
        this.imageKeys.clear();
        HeaderFooterAdapter adapter = this.imageAdapter;
        if (adapter != null) {
          ArrayList dataList = adapter.getDataList();
          if (dataList != null) {
            dataList.clear();
          }
        }

        Iterator<String> iterator = list.iterator();

        while (iterator.hasNext()) {
          String msg = iterator.next();
          LogUtils logUtils = LogUtils.instance;
          Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
          logUtils.logError("选择图片地址", msg);
          // Paths that do not decode to a bitmap are skipped. Each decoded image starts its own
          // upload, and each success arrives separately in showPhoto.
          Bitmap bitmap = ImageUtils.instance.getBitmapFromPath(msg);
          if (bitmap != null) {
            this.showLoading("图片上传中...");
            this.mPresenter.uploadImage("oss", ImageUtils.instance.bitmapToString(bitmap), "androidQueIcon", 0);
          }
        }
      }
    }
  }

  @Override
  public View findView(int id) {
    // The cache is created on the first lookup.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // On a cache miss, findViewById is called and its result is stored. A stored null also counts
    // as a miss, so findViewById runs again on the next call.
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Companion has no members, so it holds no shared state.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
