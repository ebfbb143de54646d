/*
 * Fetches top-level categories, the children of one category, and a list of hot words through
 * ClassificationModel, and passes each to a ClassificationView. The three requests are
 * independent. Each passes its handle to addDisposable and calls the view only when getView()
 * returns non-null. Category responses with no data are shown as empty lists. Each kind of failure
 * reaches the view through a different method: showTip, showWarning or showClassificationError.
 * Both category callbacks also run ModelCallback's own onError before notifying the view.
 */
package app.presenter2;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.ClassificationModel;
import app.contract.ClassificationView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class ClassificationPresenter extends BasePresenter<ClassificationView> {
    public final ClassificationModel model = new ClassificationModel();

    public ClassificationPresenter(final ClassificationView mViwe) {
        super(mViwe);
    }

    public void loadClassifications() {
        a<BaseHttpEntity<ArrayList<ClassificationEntity>>> disposable = model.getClassifications(new ModelCallback<BaseHttpEntity<ArrayList<ClassificationEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ClassificationEntity>> t) {
                // Null data becomes an empty list, so showTopClassifications is only ever called
                // with a non-null list.
                if (t.getData() == null) {
                    ClassificationView currentView = ClassificationPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showTopClassifications(new ArrayList<>());
                    }
                } else {
                    ClassificationView currentView2 = ClassificationPresenter.this.getView();
                    if (currentView2 != null) {
                        ArrayList<ClassificationEntity> data = t.getData();
                        if (data != null) {
                            currentView2.showTopClassifications(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // The inherited onError runs first, then the message goes to showTip.
                super.onError(str);
                ClassificationView currentView = ClassificationPresenter.this.getView();
                if (currentView != null) {
                    currentView.showTip(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * id is forwarded unchanged to getSubClassifications, and the results fill the sub-category
     * slot rather than the top level.
     */
    public void loadSubClassifications(int id) {
        a<BaseHttpEntity<ArrayList<ClassificationEntity>>> disposable = model.getSubClassifications(id, new ModelCallback<BaseHttpEntity<ArrayList<ClassificationEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ClassificationEntity>> t) {
                // An empty response shows an empty sub-category list, the same way the top-level
                // load does.
                if (t.getData() == null) {
                    ClassificationView currentView = ClassificationPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showSubClassifications(new ArrayList<>());
                    }
                } else {
                    ClassificationView currentView2 = ClassificationPresenter.this.getView();
                    if (currentView2 != null) {
                        ArrayList<ClassificationEntity> data = t.getData();
                        if (data != null) {
                            currentView2.showSubClassifications(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // Sub-category failures go to showWarning instead of showTip, so the view can
                // handle the two cases differently.
                super.onError(str);
                ClassificationView currentView = ClassificationPresenter.this.getView();
                if (currentView != null) {
                    currentView.showWarning(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * Requests getHotWords from the model and passes the list to showHotWords.
     */
    public void loadSearchHistory() {
        a<BaseHttpEntity<ArrayList<String>>> disposable = model.getHotWords(new ModelCallback<BaseHttpEntity<ArrayList<String>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<String>> t) {
                ClassificationView currentView = ClassificationPresenter.this.getView();
                if (currentView != null) {
                    ArrayList<String> data = t.getData();
                    // Unlike the category loads, null data here raises NullPointerException
                    // instead of showing an empty list.
                    if (data != null) {
                        currentView.showHotWords(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // There is no inherited onError call and no toast here; the message only goes to
                // showClassificationError.
                ClassificationView currentView = ClassificationPresenter.this.getView();
                if (currentView != null) {
                    currentView.showClassificationError(str);
                }
            }
        });
        addDisposable(disposable);
    }
}
