/*
 * Loads the list of feedback topics and submits a feedback entry with up to three picture
 * addresses, both through one ProblemModel. Results go to the attached ProblemView only while
 * getView() still returns one.
 */
package app.presenter2;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProblemEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.ProblemModel;
import app.contract.ProblemView;
import app.mvp.base.BasePresenter;
import app.mvp.base.BaseView;
import app.mvp.base.ModelCallback;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 反馈问题
 **/
public final class FeedbackPresenter extends BasePresenter<ProblemView>{

    public final ProblemModel model = new ProblemModel();

    public FeedbackPresenter(ProblemView mView) {
        super(mView);
    }

    /**
     * 加载问题列表
     */
    public void loadProblems(){

        // On error this request makes no call to the view.
        Disposable disposable = model.getProblemList(new ModelCallback<BaseHttpEntity<ArrayList<ProblemEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ProblemEntity>> t) {
                ProblemView problemView = getView();
                if (problemView != null) {
                    problemView.showProblems(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 提交问题
     *
     * @param title 标题
     * @param content 内容
     * @param phone 手机号
     * @param describe 描述
     */
    public void submitFeedback(@NotNull String title, @NotNull String content,
                                      @Nullable String phone, @NotNull String describe,
                                      @NotNull String pic1, @NotNull String pic2, @NotNull String pic3){

        // 空图片地址不上传
        Disposable disposable = model.submitProblem(title, content, phone, describe, (pic1.length() > 0) ? pic1 : null,
                (pic2.length() > 0) ? pic2 : null, (pic3.length() > 0) ? pic3 : null, new ModelCallback<BaseHttpEntity<String>>() {
                    // Picture arguments are already mapped before submitProblem sees them. For
                    // pic1 "a.jpg", pic2 "" and pic3 "", the call gets "a.jpg", null and null.
                    // phone may itself be null and is passed as given.
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                        // Whatever the String payload holds, a successful submit ends by calling
                        // onEmpty on the view.
                        ProblemView problemView = getView();
                        if (problemView != null) {
                            problemView.onEmpty();
                        }
                    }

                    @Override
                    public void onError(@NotNull String str) {
                        // The view is used through its BaseView type, so a failure only calls
                        // hideLoading and shows no message.
                        BaseView baseView = getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                    }
                });
        addDisposable(disposable);
    }
}
