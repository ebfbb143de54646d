/*
 * Handles two question requests on the main API service: reading one question's detail by int id,
 * and posting a new question for a customer. Both fetch the service from the ApiClient singleton
 * and return the result of subscribe.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class QuestModel extends RequestHelper {
    /**
     * id is a primitive int, so only the callback gets a null check. Any int, including zero or a
     * negative value, is passed to getQuestionDetail as it is.
     */
    public final a<BaseHttpEntity<QuestDetailEntity>> getQuestDetail(int id, ModelCallback<BaseHttpEntity<QuestDetailEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<QuestDetailEntity>> subscribe = requestHelper.subscribe(apiService.getQuestionDetail(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> askQuestion(String customerId, String question, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(question, "question");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // The body has exactly two entries, customerId and question. An empty question string
        // passes the null check and is still sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("question", question);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // insertQuestion replies with an untyped Object body.
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.insertQuestion(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
