/*
 * Declares the HTTP endpoints the app calls on its backend, as a Retrofit service interface that
 * Retrofit turns into a working client at run time. The endpoints cover routes, custom tours,
 * passengers, addresses, orders, questions and answers, messages and articles. Every method is a
 * POST whose data travels as the same four query parameters: des, key, len and dat. Each method
 * returns a Call that sends nothing until execute() or enqueue() is invoked on it. A Call can run
 * only once, so a retry needs clone(). The response body is converted into the method's Repo type
 * by whatever converter the Retrofit instance was built with.
 */
package com.callezo.umeke.util;

import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.ImageRepo;
import com.callezo.umeke.bean.LongRepo;
import com.callezo.umeke.bean.UpdateRepo;
import com.callezo.umeke.bean.address.AddressListRepo;
import com.callezo.umeke.bean.address.AddressRepo;
import com.callezo.umeke.bean.article.ArticleListRepo;
import com.callezo.umeke.bean.article.ArticleRepo;
import com.callezo.umeke.bean.common.CommonListRepo;
import com.callezo.umeke.bean.common.CommonRepo;
import com.callezo.umeke.bean.company.CompanyRepo;
import com.callezo.umeke.bean.custom.CustomListRepo;
import com.callezo.umeke.bean.custom.CustomRepo;
import com.callezo.umeke.bean.help.HelpListRepo;
import com.callezo.umeke.bean.line.LineListRepo;
import com.callezo.umeke.bean.line.LineRepo;
import com.callezo.umeke.bean.message.MessageListRepo;
import com.callezo.umeke.bean.message.MessageRepo;
import com.callezo.umeke.bean.message.UnreadRepo;
import com.callezo.umeke.bean.order.OrderListRepo;
import com.callezo.umeke.bean.order.OrderRepo;
import com.callezo.umeke.bean.plan.DetailPlanRepo;
import com.callezo.umeke.bean.plan.SimplePlanRepo;
import com.callezo.umeke.bean.question.QuestionListRepo;
import com.callezo.umeke.bean.question.QuestionRepo;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.bean.user.UserRepo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitInterface {

    /*
     * 绑定用户
     */
    @POST("/Apistore/authMember/bindUser")
    Call<BaseRepo> bindUser(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看路线详情
     */
    @POST("/Apistore/case/view")
    Call<LineRepo> caseView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询客户端图片列表
     */
    @POST("/Apistore/clientImage/list")
    Call<ImageRepo> clientImageList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 检查新的版本信息
     */
    @POST("/Apistore/clientImage/load")
    Call<UpdateRepo> clientLoad(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询收藏的路线列表
     */
    @POST("/Apistore/collcase/list")
    Call<LineListRepo> collcaseList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询收藏的定制列表
     */
    @POST("/Apistore/colltailor/list")
    Call<CustomListRepo> colltailorList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询定制列表
     */
    @POST("/Apistore/tailor/list")
    Call<CustomListRepo> tailorList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询定制详情
     */
    @POST("/Apistore/tailor/view")
    Call<CustomRepo> tailorView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 取消收藏定制
     */
    @POST("/Apistore/tailor/cancel")
    Call<BaseRepo> tailorCancel(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 收藏定制
     */
    @POST("/Apistore/tailor/collect")
    Call<BaseRepo> tailorCollect(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 定制第一步
     */
    @POST("/Apistore/customize/first")
    Call<BaseRepo> customizeFirst(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 定制第二步
     */
    @POST("/Apistore/customize/second")
    Call<BaseRepo> customizeSecond(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 执行定制
     */
    @POST("/Apistore/customize/execute")
    Call<BaseRepo> customizeExecute(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 可定制目的地查询
     */
    @POST("/Apistore/dest/list")
    Call<RegionListRepo> destList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 常见问答查询列表
     */
    @POST("/Apistore/helper/list")
    Call<HelpListRepo> helperList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询路线列表
     */
    @POST("/Apistore/case/list")
    Call<LineListRepo> caseList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 收藏路线
     */
    @POST("/Apistore/case/collect")
    Call<BaseRepo> caseCollect(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 取消收藏路线
     */
    @POST("/Apistore/case/cancel")
    Call<BaseRepo> caseCancel(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 登陆
     */
    @POST("/Apistore/member/login")
    Call<LongRepo> login(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 注册
     */
    @POST("/Apistore/member/register")
    Call<BaseRepo> register(@Query("des") String des, @Query("key") String key, @Query("len") Integer len, @Query("dat") String dat);

    /*
     * 第三方注册
     */
    @POST("/Apistore/authMember/register")
    Call<BaseRepo> unionRegister(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 第三方登陆
     */
    @POST("/Apistore/authMember/unionLogin")
    Call<LongRepo> unionLogin(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 重置密码
     */
    @POST("/Apistore/member/reset")
    Call<BaseRepo> reset(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 获取验证码
     */
    @POST("/Apistore/code/query")
    Call<BaseRepo> query(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看个人信息
     */
    @POST("/Apistore/personal/view")
    Call<UserRepo> view(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 保存个人信息
     */
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save0(@Query("des") String des, @Query("key") String key, @Query("len") Integer len, @Query("dat") String dat);

    /*
     * 头像图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save1(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("head\"; filename=\"head.png") RequestBody head);

    /*
     *  证件图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save2(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("cpho\"; filename=\"cpho.png") RequestBody cpho);

    /*
     * 大证图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save3(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("cimg\"; filename=\"cimg.png") RequestBody cimg);

    /*
     * 选择头像加证件
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save4(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("head\"; filename=\"head.png") RequestBody head,@Part("cpho\"; filename=\"cpho.png") RequestBody cpho);

    /*
     * 选择头像大证图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save5(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("head\"; filename=\"head.png") RequestBody head,@Part("cimg\"; filename=\"cimg.png") RequestBody cimg);

    /*
     * 证件加大证图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save6(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("cpho\"; filename=\"cpho.png") RequestBody cpho,@Part("cimg\"; filename=\"cimg.png") RequestBody cimg);

    /*
     * 头像 +证件+大证图片
     */
    @Multipart
    @POST("/Apistore/personal/save")
    Call<BaseRepo> save7(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat,
                         @Part("head\"; filename=\"head.png") RequestBody head,@Part("cpho\"; filename=\"cpho.png") RequestBody cpho,
                         @Part("cimg\"; filename=\"cimg.png") RequestBody cimg);

    /*
     * 保存手机
     */
    @POST("/Apistore/security/bindmobile")
    Call<BaseRepo> securityBindmobile(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 保存邮箱
     */
    @POST("/Apistore/security/bindmail")
    Call<BaseRepo> securityBindmail(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看目的地
     */
    @POST("/Apistore/place/list")
    Call<RegionListRepo> placeList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看地区
     */
    @POST("/Apistore/region/list")
    Call<BaseRepo> regionList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看字典项
     */
    @POST("/Apistore/diction/list")
    Call<BaseRepo> dictionList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看常用旅客
     */
    @POST("/Apistore/guest/view")
    Call<CommonRepo> passengerView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看常用旅客列表
     */
    @POST("/Apistore/guest/list")
    Call<CommonListRepo> passengerList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 新增常用旅客
     */
    @POST("/Apistore/guest/insert")
    Call<BaseRepo> passengerInsert(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 删除常用旅客
     */
    @POST("/Apistore/guest/delete")
    Call<BaseRepo> passengerDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 修改常用旅客
     */
    @POST("/Apistore/guest/update")
    Call<BaseRepo> passengerUpdate(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 批量删除常用旅客
     */
    @POST("/Apistore/guest/delbatch")
    Call<BaseRepo> passengerDelbatch(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看地址
     */
    @POST("/Apistore/address/view")
    Call<AddressRepo> addressView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看地址列表
     */
    @POST("/Apistore/address/list")
    Call<AddressListRepo> addressList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Creates an address through the same four-parameter scheme. The call is typed as BaseRepo,
     * unlike addressView and addressList, which map to AddressRepo and AddressListRepo. A caller
     * that needs the new record therefore has to fetch it again through one of those two.
     */
    @POST("/Apistore/address/insert")
    Call<BaseRepo> addressInsert(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Deletes one address. The only inputs are des, key, len and dat, so anything identifying the
     * address must be carried inside those values. Only the path separates this call from
     * addressDelbatch.
     */
    @POST("/Apistore/address/delete")
    Call<BaseRepo> addressDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Updates an address. It shares its signature and BaseRepo response type with addressInsert,
     * so only the path tells the server whether to create or modify. Swapping the two paths would
     * compile without error and silently change the server-side effect.
     */
    @POST("/Apistore/address/update")
    Call<BaseRepo> addressUpdate(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Batch form of addressDelete, with an identical signature. Whatever selects several addresses
     * at once has to be packed into the four query values by the caller. That also means it is
     * bounded by URL length limits, since everything travels in the query string.
     */
    @POST("/Apistore/address/delbatch")
    Call<BaseRepo> addressDelbatch(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询订单列表
     */
    @POST("/Apistore/order/list")
    Call<OrderListRepo> orderList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Fetches a single order as an OrderRepo. It pairs with orderList, which returns an
     * OrderListRepo. Note that the path segment here is "load", not "view" as used by the similar
     * single-record endpoints for address, guest and article.
     */
    @POST("/Apistore/order/load")
    Call<OrderRepo> orderLoad(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 修改订单
     */
    @POST("/Apistore/order/update")
    Call<BaseRepo> orderUpdate(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Deletes an order and is typed as BaseRepo. It sits alongside orderUpdate and
     * paymentOrderpay, which share the same four-parameter signature. Only the path keeps these
     * calls apart.
     */
    @POST("/Apistore/order/delete")
    Call<BaseRepo> orderDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 订单支付
     */
    @POST("/Apistore/payment/orderPay")
    Call<BaseRepo> paymentOrderpay(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看详细方案
     */
    @POST("/Apistore/xedtion/view")
    Call<DetailPlanRepo> xedtionView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Counterpart of xedtionView, which maps its response to DetailPlanRepo. This path instead
     * maps to SimplePlanRepo, so callers pick the endpoint by the plan type they need. Both
     * endpoints take identical parameters.
     */
    @POST("/Apistore/sedtion/view")
    Call<SimplePlanRepo> sedtionView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Deletes a question and is typed as BaseRepo. The answer endpoints further down have a
     * parallel delete, answerDelete, under /Apistore/answer/ with the same signature. Only the
     * path segment decides whether a question or an answer is affected.
     */
    @POST("/Apistore/question/delete")
    Call<BaseRepo> questionDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Creates a question. The response is BaseRepo, so a newly created question becomes visible
     * only after a later questionList or questionView call.
     */
    @POST("/Apistore/question/insert")
    Call<BaseRepo> questionInsert(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询问题列表
     */
    @POST("/Apistore/question/list")
    Call<QuestionListRepo> questionList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Loads one question as a QuestionRepo. It pairs with questionList, which returns a
     * QuestionListRepo for the list screen.
     */
    @POST("/Apistore/question/view")
    Call<QuestionRepo> questionView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 加载问题
     */
    @POST("/Apistore/question/loading")
    Call<BaseRepo> questionLoading(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Answer-side twin of questionLoading, under /Apistore/answer/ instead of /Apistore/question/.
     * Both are typed only as BaseRepo, so any loaded content has to be read through that type.
     */
    @POST("/Apistore/answer/loading")
    Call<BaseRepo> answerLoading(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Deletes an answer. It has the same shape as questionDelete, so passing a question's data
     * here, or the reverse, still compiles. The only safeguard is which path is called.
     */
    @POST("/Apistore/answer/delete")
    Call<BaseRepo> answerDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 批量处理问题
     */
    @POST("/Apistore/question/batch")
    Call<BaseRepo> questionBatch(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Updates a question. It completes the insert, update, delete, list, view and batch set under
     * /Apistore/question/, where every member takes the same four query values.
     */
    @POST("/Apistore/question/update")
    Call<BaseRepo> questionUpdate(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Creates an answer. The four values carry whatever links the answer to its question, since
     * the method has no other parameter to hold that link.
     */
    @POST("/Apistore/answer/insert")
    Call<BaseRepo> answerInsert(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Updates an answer. Like answerInsert, it returns only BaseRepo, so refreshed answer content
     * has to come from a later load.
     */
    @POST("/Apistore/answer/update")
    Call<BaseRepo> answerUpdate(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 回答点赞
     */
    @POST("/Apistore/answer/praise")
    Call<BaseRepo> answerPraise(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Sibling of answerPraise with the same signature and BaseRepo result. Only the final path
     * segment, stamp versus praise, differs between the two calls.
     */
    @POST("/Apistore/answer/stamp")
    Call<BaseRepo> answerStamp(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查看定制师公司
     */
    @POST("/Apistore/traveler/view")
    Call<CompanyRepo> travelerView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);


    /*
     * 查询余额
     */
    @POST("/Apistore/balance/query")
    Call<BaseRepo> balanceQuery(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 申请成为定制师
     */
    @POST("/Apistore/apply/insert")
    Call<BaseRepo> applyInsert(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 保存意见反馈
     */
    @POST("/Apistore/feedBack/save")
    Call<BaseRepo> feedbackSave(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询消息列表
     */
    @POST("/Apistore/message/list")
    Call<MessageListRepo> messageList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 未读消息数
     */
    @POST("/Apistore/personalMessage/countNum")
    Call<UnreadRepo> messageCount(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Loads a single message as a MessageRepo. It complements messageList, which returns a
     * MessageListRepo, and messageCount, which goes to /Apistore/personalMessage/ instead of
     * /Apistore/message/.
     */
    @POST("/Apistore/message/load")
    Call<MessageRepo> messageLoad(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 删除消息
     */
    @POST("/Apistore/message/delete")
    Call<BaseRepo> messageDelete(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Batch form of messageDelete, with an identical signature. The set of messages to remove must
     * be encoded in the four query values rather than passed as a list parameter.
     */
    @POST("/Apistore/message/delbatch")
    Call<BaseRepo> messageDelbatch(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 查询文章列表
     */
    @POST("/Apistore/article/list")
    Call<ArticleListRepo> articleList(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /**
     * Loads one article as an ArticleRepo. It pairs with articleList, which returns an
     * ArticleListRepo, and articlePraise, which returns only BaseRepo.
     */
    @POST("/Apistore/article/view")
    Call<ArticleRepo> articleView(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 文章点赞
     */
    @POST("/Apistore/article/praise")
    Call<BaseRepo> articlePraise(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

    /*
     * 搜索路线
     */
    @POST("/Apistore/case/search")
    Call<LineListRepo> caseSearch(@Query("des") String des,@Query("key") String key,@Query("len") Integer len,@Query("dat") String dat);

}
