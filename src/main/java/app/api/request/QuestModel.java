package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import g.q.b.f_2;

import java.util.HashMap;

public final class QuestModel extends RequestHelper {
    public final a<BaseHttpEntity<QuestDetailEntity>> getQuestDetail(int id, ModelCallback<BaseHttpEntity<QuestDetailEntity>> modelCallback) {
        f_2.b(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<QuestDetailEntity>> subscribe = requestHelper.subscribe(apiService.getQuestionDetail(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> askQuestion(String customerId, String question, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(customerId, "customerId");
        f_2.b(question, "question");
        f_2.b(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("question", question);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.insertQuestion(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
