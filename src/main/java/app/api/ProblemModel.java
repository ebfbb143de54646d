/*
 * Loads feedback types and submits a feedback form. submitProblem builds a string-keyed map of
 * form fields and passes it to insertFeedback. Both methods get the service from the ApiClient
 * singleton and wrap the callback through ApiCallbackFactory. They return the RxJava Disposable
 * that subscribe produces, or throw NullPointerException when the service is missing.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProblemEntity;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProblemModel extends RequestHelper {
    public final Disposable getProblemList(ModelCallback<BaseHttpEntity<ArrayList<ProblemEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getFeedbackTypes(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final Disposable submitProblem(String title, String content, String phone, String describe, String pic1, String pic2, String pic3, ModelCallback<BaseHttpEntity<String>> modelCallback) {
        // Title, content and describe are always put, even when null, so those keys are always
        // present. Phone and the three pictures are added only when non-null; otherwise their keys
        // are absent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("describe", describe);
        if (phone != null) {
            hashMap.put("phone", phone);
        }
        if (pic1 != null) {
            hashMap.put("pic1", pic1);
        }
        if (pic2 != null) {
            hashMap.put("pic2", pic2);
        }
        if (pic3 != null) {
            hashMap.put("pic3", pic3);
        }
        // The map is built before the service lookup, so a missing service still throws and the
        // map is never sent.
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.insertFeedback(hashMap), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
