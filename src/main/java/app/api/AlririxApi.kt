package app.api;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kr.pelvara.FeatureResponse;
import kr.pelvara.common.LottieServerProperty;
import kr.pelvara.common.PointProperty;
import kr.pelvara.common.ad.AdmobImpressionLevelRevenueRequest;
import kr.pelvara.common.auth.AuthIdTokenRequest;
import kr.pelvara.common.auth.AuthTypeProperty;
import kr.pelvara.common.chatting.http.ChatForm;
import kr.pelvara.common.chatting.http.ConnectForm;
import kr.pelvara.common.chatting.http.DisconnectForm;
import kr.pelvara.common.chatting.http.FaceTalkForm;
import kr.pelvara.common.chatting.http.VoiceTalkForm;
import kr.pelvara.common.country.CountryDto;
import kr.pelvara.common.gallaren.Content;
import kr.pelvara.common.gallaren.GallaRenResponse;
import kr.pelvara.common.gallaren.HasStrategyResponse;
import kr.pelvara.common.gallaren.StrategyRequest;
import kr.pelvara.common.gallaren.StrategyResponse;
import kr.pelvara.common.flashpost.FlashPostDescriptionResponse;
import kr.pelvara.common.flashpost.FlashPostRequest;
import kr.pelvara.common.flashpost.FlashPostResponse;
import kr.pelvara.common.friend.MessageForm;
import kr.pelvara.common.friend.OtherUserDto;
import kr.pelvara.common.friend.SearchProperty;
import kr.pelvara.common.matching.MatchingHistoryDto;
import kr.pelvara.common.message.MessageBulkForm;
import kr.pelvara.common.message.MessageDto;
import kr.pelvara.common.nearby.LatLngResponse;
import kr.pelvara.common.nearby.LocationResponse;
import kr.pelvara.common.nearby.LocationSearch;
import kr.pelvara.common.nearby.LocationUpdate;
import kr.pelvara.common.payment.BillingKeyRequest;
import kr.pelvara.common.payment.BillingKeyResponse;
import kr.pelvara.common.payment.PurchaseAlternativeBillingRequest;
import kr.pelvara.common.payment.PurchaseRequest;
import kr.pelvara.common.payment.SkuItemDto;
import kr.pelvara.common.payment.SubscribeDto;
import kr.pelvara.common.payment.SubscribeExternalRequest;
import kr.pelvara.common.profile.AvatarDto;
import kr.pelvara.common.profile.ProfileUpdateResponse;
import kr.pelvara.common.ranchatuser.AlririxUserDto;
import kr.pelvara.common.room.RoomCountDto;
import kr.pelvara.common.room.RoomDto;
import kr.pelvara.common.room.RoomMessageResponse;
import kr.pelvara.common.setting.FaqDto;
import kr.pelvara.common.setting.alarm.AlarmUpdateRequest;
import kr.pelvara.common.setting.premium.BillingCardResponse;
import kr.pelvara.common.setting.premium.SubscribeBenefitDto;
import kr.pelvara.common.setting.premium.SubscribeByTossBillingResponse;
import kr.pelvara.common.translate.CurrentTranslateResponse;
import kr.pelvara.common.twilio.TwilioAccessTokenDto;
import kr.pelvara.common.twilio.TwilioRoomDto;
import kr.pelvara.common.twilio.TwilioRoomType;
import kr.pelvara.common.widget.dialog.DistanceResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * AlririxApi Interface API 정의 - kotlin
 */
public interface AlririxApi {

    // =========================================
    // Alririx User API
    // =========================================

    @POST("/api/v1/ranchatusers/install_referer")
    @FormUrlEncoded
    Object saveInstallReferer(@Field("install_referer") String referer, Continuation<? super Unit> continuation);

    /**
     * Every method taking a Continuation is a Kotlin suspend function. The Object return is either
     * the result or the coroutine suspension marker. Wrapping the result in Response means a
     * non-2xx status does not throw, so the caller must check isSuccessful. saveInstallReferer
     * above returns bare Unit instead, so an HTTP error there surfaces as an exception.
     */
    @POST("/api/v1/ranchatusers/request_auth_sms")
    @FormUrlEncoded
    Object requestAuthSms(@Field("phone") String phone, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/ranchatusers/approve_auth_sms")
    @FormUrlEncoded
    Object approveAuthSms(@Field("phone") String phone, @Field("code") String code, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/ranchatusers/auth/token")
    Object authWithIdToken(@Body AuthIdTokenRequest authIdTokenRequest, Continuation<? super Response<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/fcm-token")
    @FormUrlEncoded
    Object updateFcmToken(@Field("fcmToken") String fcmToken, Continuation<? super Response<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/use-search")
    @FormUrlEncoded
    Object updateUseSearch(@Field("use") boolean use, Continuation<? super Response<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/use-allow-room-accept")
    @FormUrlEncoded
    Object updateAllowRoomAccept(@Field("use") boolean use, Continuation<? super Response<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/nickname")
    @FormUrlEncoded
    Object updateNickname(@Field("nickname") String nickname, Continuation<? super Response<Unit>> continuation);

    @Multipart
    @POST("/api/v1/ranchatusers/profiles")
    Object updateProfile(@Part MultipartBody.Part profile, Continuation<? super Response<ProfileUpdateResponse>> continuation);

    @GET("/api/v1/ranchatusers")
    Object getAlririxUser(Continuation<? super Response<AlririxUserDto>> continuation);

    @GET("/api/v1/ranchatusers/others")
    Object searchOtherUsers(@Query("query") String query, Continuation<? super Response<List<OtherUserDto>>> continuation);

    /**
     * Path values are URL-encoded by Retrofit. A primitive long can never be null here.
     */
    @GET("/api/v1/ranchatusers/{userId}")
    Object getOtherUser(@Path("userId") long userId, Continuation<? super Response<OtherUserDto>> continuation);

    @FormUrlEncoded
    @POST("/api/v1/ranchatusers/{otherUserId}/transfer/point")
    Object transferPoint(@Path("otherUserId") long otherUserId, @Field("amount") int amount, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/ranchatusers/block")
    @FormUrlEncoded
    Object blockUser(@Field("otherUserId") Long otherUserId, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/ranchatusers/blocked")
    Object getBlockedUsers(Continuation<? super Response<List<OtherUserDto>>> continuation);

    /**
     * A null userId is left out of the query string, so the DELETE goes out with no userId
     * parameter.
     */
    @DELETE("/api/v1/ranchatusers/blocked")
    Object unblockUser(@Query("userId") Long userId, Continuation<? super Response<Unit>> continuation);

    @PUT("/api/v1/ranchatusers/alarm")
    Object updateAlarm(@Body AlarmUpdateRequest alarmUpdateRequest, Continuation<? super Response<Unit>> continuation);

    @DELETE("/api/v1/ranchatusers")
    Object deleteAlririxUser(Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Avatar API
    // =========================================

    @GET("/api/v1/avatars")
    Object getAvatars(Continuation<? super Response<List<AvatarDto>>> continuation);

    @PUT("/api/v1/avatars/{avatarId}")
    Object deleteAvatar(@Path("avatarId") long avatarId, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Chat API
    // =========================================

    @POST("/api/v3/connect")
    Object connect(@Body ConnectForm connectForm, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v2/disconnect")
    Object sendDisconnect(@Body DisconnectForm disconnectForm, Continuation<? super Response<Unit>> continuation);

    /**
     * The image goes as an unnamed MultipartBody.Part. fcmOtherToken and otherClientType are
     * RequestBody values sent as given. otherUserId, width, height and roomId go through the
     * configured converter. A null roomId is skipped by Retrofit, so that part is left out of the
     * request.
     */
    @Multipart
    @POST("/api/v3/image-message/send")
    Object sendImageMessage(
            @Part("otherUserId") long otherUserId,
            @Part("fcmOtherToken") RequestBody fcmOtherToken,
            @Part MultipartBody.Part image,
            @Part("width") int width,
            @Part("height") int height,
            @Part("otherClientType") RequestBody otherClientType,
            @Part("roomId") Long roomId,
            Continuation<? super Response<Unit>> continuation);

    /**
     * The request has two file parts, video and up, both unnamed MultipartBody.Part values. The
     * remaining parts follow the same rules as sendImageMessage, including a null roomId being
     * dropped.
     */
    @Multipart
    @POST("/api/v2/video-message/send")
    Object sendVideoMessage(
            @Part("otherUserId") long otherUserId,
            @Part("fcmOtherToken") RequestBody fcmOtherToken,
            @Part MultipartBody.Part video,
            @Part MultipartBody.Part up,
            @Part("thumbWidth") int thumbWidth,
            @Part("thumbHeight") int thumbHeight,
            @Part("otherClientType") RequestBody otherClientType,
            @Part("roomId") Long roomId,
            Continuation<? super Response<Unit>> continuation);


    @POST("/api/v3/text-message/send")
    Object sendTextMessage(@Body ChatForm chatForm, Continuation<? super Response<Unit>> continuation);

    /**
     * The audio file part is unnamed. A null roomId is skipped here as well.
     */
    @Multipart
    @POST("/api/v3/audio-message/send")
    Object sendAudioMessage(
            @Part("otherUserId") long otherUserId,
            @Part("fcmOtherToken") RequestBody fcmOtherToken,
            @Part MultipartBody.Part audio,
            @Part("otherClientType") RequestBody otherClientType,
            @Part("roomId") Long roomId,
            Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/voicetalk-message/send")
    Object sendVoiceTalkMessage(@Body VoiceTalkForm voiceTalkForm, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/facetalk-message/send")
    Object sendFaceTalkMessage(@Body FaceTalkForm faceTalkForm, Continuation<? super Response<Unit>> continuation);

    /**
     * The response body is read as an Integer, not a long like the ids taken elsewhere in this
     * interface.
     */
    @POST("/api/v1/rooms")
    @FormUrlEncoded
    Object createRoom(@Field("otherUserId") Long otherUserId, Continuation<? super Response<Integer>> continuation);

    @GET("/api/v1/rooms/{roomId}")
    Object getRoom(@Path("roomId") long roomId, Continuation<? super Response<RoomDto>> continuation);

    @PUT("/api/v1/rooms/allow")
    @FormUrlEncoded
    Object allowRoom(@Field("roomId") Long roomId, Continuation<? super Response<Unit>> continuation);

    /**
     * lastMessageId is a nullable cursor, and null leaves it out of the query. size is a primitive
     * int, so it is always sent.
     */
    @GET("/api/v1/rooms/{roomId}/messages")
    Object getRoomMessages(@Path("roomId") long roomId, @Query("lastMessageId") Long lastMessageId, @Query("size") int size, Continuation<? super Response<List<RoomMessageResponse>>> continuation);

    @GET("/api/v2/rooms/count")
    Object getRoomCount(Continuation<? super Response<RoomCountDto>> continuation);

    @GET("/api/v2/rooms")
    Object getRooms(Continuation<? super Response<List<RoomDto>>> continuation);

    @DELETE("/api/v1/rooms")
    Object deleteRoom(@Query("roomId") Long roomId, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Twilio API
    // =========================================

    @FormUrlEncoded
    @POST("/api/v1/twilio/rooms")
    Object createTwilioRoom(@Field("type") TwilioRoomType type, Continuation<? super Response<TwilioRoomDto>> continuation);

    /**
     * Retrofit URL-encodes roomName, including any '/'. A slash in the name therefore stays inside
     * the one path segment.
     */
    @GET("/api/v1/twilio/token/{roomName}")
    Object getTwilioToken(@Path("roomName") String roomName, Continuation<? super Response<TwilioAccessTokenDto>> continuation);

    // =========================================
    // Message API
    // =========================================

    @GET("/api/v1/messages")
    Object getMessages(Continuation<? super Response<List<MessageDto>>> continuation);

    @POST("/api/v2/messages")
    Object sendMessage(@Body MessageForm messageForm, Continuation<? super Response<Unit>> continuation);

    /**
     * Unlike the other deletes, this one returns a List<MessageDto> body rather than Unit.
     */
    @DELETE("/api/v1/messages")
    Object deleteMessage(@Query("messageId") Long messageId, Continuation<? super Response<List<MessageDto>>> continuation);

    /**
     * The body is sent through the converter, and the reply is read as a list of strings.
     */
    @POST("/api/v1/bulk-messages")
    Object sendBulkMessages(@Body MessageBulkForm messageBulkForm, Continuation<? super Response<List<String>>> continuation);

    // =========================================
    // Flash Post API
    // =========================================

    @POST("/api/v1/flashposts")
    Object createFlashPost(@Body FlashPostRequest flashPostRequest, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/flashposts")
    Object getFlashPosts(Continuation<? super Response<List<FlashPostResponse>>> continuation);

    @DELETE("/api/v1/flashposts/{id}")
    Object deleteFlashPost(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Feedback API
    // =========================================

    @POST("/api/v1/feedbacks")
    @FormUrlEncoded
    Object sendFeedback(@Field("feedback") String feedback, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // FAQ API
    // =========================================

    @GET("/api/v1/faqs")
    Object getFaqs(Continuation<? super Response<List<FaqDto>>> continuation);

    // =========================================
    // Favorite API
    // =========================================

    @POST("/api/v1/favorite")
    Object addFavorite(@Query("toUserId") long toUserId, Continuation<? super Response<Unit>> continuation);

    @DELETE("/api/v1/favorite")
    Object deleteFavorite(@Query("toUserId") long toUserId, Continuation<? super Response<Unit>> continuation);

    /**
     * firstId is nullable and omitted from the query when null. size is always sent.
     */
    @GET("/api/v1/favorite")
    Object listFavorite(@Query("firstId") Long firstId, @Query("size") int size, Continuation<? super Response<List<OtherUserDto>>> continuation);

    /**
     * Same paging parameters as listFavorite, against the favorited path.
     */
    @GET("/api/v1/favorited")
    Object listFavorited(@Query("firstId") Long firstId, @Query("size") int size, Continuation<? super Response<List<OtherUserDto>>> continuation);

    // =========================================
    // Country API
    // =========================================

    @GET("/api/v2/country/me")
    Object getMyCountry(Continuation<? super Response<CountryDto>> continuation);

    // =========================================
    // AuthType Property API
    // =========================================

    @GET("/api/v1/properties/auth_type")
    Object getAuthTypeProperty(Continuation<? super Response<AuthTypeProperty>> continuation);

    // =========================================
    // Search Property API
    // =========================================

    @GET("/api/v1/properties/search")
    Object getSearchProperty(Continuation<? super Response<SearchProperty>> continuation);

    // =========================================
    // Feature Property API
    // =========================================

    @GET("/api/v1/properties/feature")
    Object getFeatureProperties(Continuation<? super Response<FeatureResponse>> continuation);

    // =========================================
    // Report API
    // =========================================

    @POST("/api/v3/report")
    @FormUrlEncoded
    Object reportUser(@Field("otherUserId") Long otherUserId, @Field("reasonType") String reasonType, @Field("reasonDetail") String reasonDetail, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/report")
    Object getReports(Continuation<? super Response<List<OtherUserDto>>> continuation);

    /**
     * reportedUserId is a primitive long, so the query parameter is always present.
     */
    @DELETE("/api/v1/report")
    Object deleteReport(@Query("reportedUserId") long reportedUserId, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Point Property API
    // =========================================

    @GET("/api/v1/properties/point")
    Object getPointProperty(Continuation<? super Response<PointProperty>> continuation);

    // =========================================
    // Dating Card Generate API
    // =========================================

    @POST("/api/v1/datingcards/generate")
    Object generateDatingCards(Continuation<? super Response<Content>> continuation);

    // =========================================
    // Flashpost Description API
    // =========================================

    @GET("/api/v1/flashposts/description")
    Object getFlashPostDescription(Continuation<? super Response<FlashPostDescriptionResponse>> continuation);

    // =========================================
    // Strategy API
    // =========================================

    @POST("/api/v1/datingcards/strategy")
    Object saveDatingStrategy(@Body StrategyRequest strategyRequest, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/datingcards/strategy")
    Object getStrategy(Continuation<? super Response<StrategyResponse>> continuation);

    // =========================================
    // Dating Strategy API
    // =========================================

    @GET("/api/v1/datingcards/hasstrategy")
    Object hasDatingStrategy(Continuation<? super Response<HasStrategyResponse>> continuation);

    // =========================================
    // Dating Card API
    // =========================================

    @GET("/api/v1/datingcards")
    Object getDatingCards(@Query("firstId") long firstId, @Query("size") int size, Continuation<? super Response<GallaRenResponse>> continuation);

    /**
     * Path id is a primitive long, so it is always present in the URL.
     */
    @DELETE("/api/v1/datingcards/{id}")
    Object deleteGallaRen(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Location API
    // =========================================

    @GET("/api/v1/locations/distance")
    Object getDistance(@Query("otherUserId") long otherUserId, Continuation<? super Response<DistanceResponse>> continuation);

    @POST("/api/v1/locations/update")
    Object updateLocation(@Body LocationUpdate locationUpdate, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/locations/near")
    Object searchNearbyLocations(@Body LocationSearch locationSearch, Continuation<? super Response<List<LocationResponse>>> continuation);

    @GET("/api/v1/locations/users/{otherUserId}")
    Object getUserLocation(@Path("otherUserId") long otherUserId, Continuation<? super Response<LatLngResponse>> continuation);

    @GET("/api/v1/locations")
    Object getMyLocation(Continuation<? super Response<LatLngResponse>> continuation);

    // =========================================
    // Matching History API
    // =========================================

    @GET("/api/v1/matching/histories")
    Object getMatchingHistories(Continuation<? super Response<List<MatchingHistoryDto>>> continuation);

    // =========================================
    // Error API
    // =========================================

    @POST("/api/v1/error")
    Object reportError(@Body Map<String, String> errorData, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Lottie Property API
    // =========================================

    @GET("/api/v1/properties/lottie")
    Object getLottieProperty(Continuation<? super Response<LottieServerProperty>> continuation);

    // =========================================
    // Payment API
    // =========================================

    @POST("/api/v2/payments/charge")
    Object chargePurchase(@Body PurchaseRequest purchaseRequest, Continuation<? super Response<Unit>> continuation);

    /**
     * billingKeyId and defaultCard are primitives and are always sent. Any null String field is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/charge/alternative/billing")
    Object chargeAlternativeBilling(@Field("productId") String productId,
                                    @Field("orderId") String orderId,
                                    @Field("billingKeyId") long billingKeyId,
                                    @Field("defaultCard") boolean defaultCard,
                                    @Field("externalTransactionToken") String externalTransactionToken,
                                    Continuation<? super Response<Unit>> continuation);

    /**
     * A null paymentKey or externalTransactionToken is omitted from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/charge/alternative")
    Object chargeAlternative(@Field("productId") String productId,
                             @Field("orderId") String orderId,
                             @Field("paymentKey") String paymentKey,
                             @Field("externalTransactionToken") String externalTransactionToken,
                             Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/payments/subscribe/alternative/billing")
    Object subscribeAlternativeBilling(@Body PurchaseAlternativeBillingRequest purchaseAlternativeBillingRequest, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/payments/subscribe")
    Object getSubscribe(Continuation<? super Response<SubscribeDto>> continuation);

    @GET("/api/v1/payments/subscribe/billing")
    Object getSubscribeByTossBilling(Continuation<? super Response<SubscribeByTossBillingResponse>> continuation);

    /**
     * A null plan is dropped from the query. The Kotlin default of "p1m" applies only through
     * DefaultImpls.
     */
    @GET("/api/v1/payments/subscribe/benefit")
    Object getSubscribeBenefit(@Query("plan") String plan, Continuation<? super Response<SubscribeBenefitDto>> continuation);

    @POST("/api/v1/payments/subscribe/external")
    Object subscribeExternal(@Body SubscribeExternalRequest subscribeExternalRequest, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // SKU API
    // =========================================

    @GET("/api/v2/payments/skunames")
    Object getSkuNames(Continuation<? super Response<List<SkuItemDto>>> continuation);

    @POST("/api/v1/payments/billingkeys")
    Object createBillingKey(@Body BillingKeyRequest billingKeyRequest, Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/payments/billings/cards")
    Object getBillingCards(Continuation<? super Response<List<BillingCardResponse>>> continuation);

    @GET("/api/v1/payments/billingkeys")
    Object getBillingKeys(Continuation<? super Response<BillingKeyResponse>> continuation);

    @DELETE("/api/v1/payments/billings/{id}")
    Object deleteBilling(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    @POST("/api/v1/payments/billings/{id}/default")
    Object setDefaultBilling(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // Enable Languages API
    // =========================================

    @GET("/api/v2/enable-languages")
    Object getEnableLanguages(Continuation<? super Response<List<String>>> continuation);

    // =========================================
    // Translate API
    // =========================================

    @GET("/api/v1/translate/languages/current")
    Object getCurrentTranslate(Continuation<? super Response<CurrentTranslateResponse>> continuation);

    /**
     * from and to are both optional on the wire, since a null value is left out of the query.
     */
    @PUT("/api/v1/translate/languages")
    Object updateTranslateLanguages(@Query("from") String from, @Query("to") String to, Continuation<? super Response<Unit>> continuation);

    @DELETE("/api/v1/translate/languages")
    Object deleteTranslateLanguages(Continuation<? super Response<Unit>> continuation);

    @GET("/api/v1/translate/languages/available")
    Object getAvailableTranslateLanguages(Continuation<? super Response<List<String>>> continuation);

    // =========================================
    // AdMob API
    // =========================================

    @POST("/api/v1/admob/impression_level_revenues")
    Object postAdmobImpressionRevenue(@Body AdmobImpressionLevelRevenueRequest admobImpressionLevelRevenueRequest, Continuation<? super Response<Unit>> continuation);

    // =========================================
    // DefaultImpls Helper Methods
    // =========================================

    abstract class DefaultImpls {
        /**
         * Default-argument entry for getDatingCards. Bit 0 of i marks firstId as omitted and bit 1
         * marks size. A non-null obj means a super call, which is refused. Example: i = 3 sends
         * firstId = Long.MAX_VALUE and size = 20, while i = 2 keeps the caller's firstId and sends
         * size = 20.
         */
        public static Object getDatingCards(AlririxApi api, long firstId, int size, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDatingCards");
            } else {
                // Long.MAX_VALUE is the largest value a long can hold, so no id can be above the
                // default starting cursor.
                long firstIdVal = (i & 1) != 0 ? Long.MAX_VALUE : firstId;
                int sizeVal = (i & 2) != 0 ? 20 : size;
                return api.getDatingCards(firstIdVal, sizeVal, continuation);
            }
        }

        /**
         * Bit positions follow the whole parameter list, so roomId takes bit 0 even though it has
         * no default. lastMessageId is bit 1 (mask 2) and size is bit 2 (mask 4). Example: i = 6
         * sends no lastMessageId and size = 100, while i = 4 keeps the caller's cursor and sends
         * size = 100.
         */
        public static Object getRoomMessages(AlririxApi api, long roomId, Long lastMessageId, int size, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomMessages");
            } else {
                // Retrofit leaves a null @Query value out of the URL, so the defaulted call asks
                // for messages with no lastMessageId at all.
                Long lastMessageIdVal = (i & 2) != 0 ? null : lastMessageId;
                int sizeVal = (i & 4) != 0 ? 100 : size;
                return api.getRoomMessages(roomId, lastMessageIdVal, sizeVal, continuation);
            }
        }

        /**
         * plan is bit 0, so i = 1 sends the literal "p1m" in place of the caller's value. There is
         * no else branch here, but the throw above ends the method the same way.
         */
        public static Object getSubscribeBenefit(AlririxApi api, String plan, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubscribeBenefit");
            }
            String planVal = (i & 1) != 0 ? "p1m" : plan;
            return api.getSubscribeBenefit(planVal, continuation);
        }

        /**
         * firstId is bit 0 and size is bit 1. Example: i = 3 sends no firstId query and size = 10,
         * and i = 1 sends no firstId with the caller's size.
         */
        public static Object listFavorite(AlririxApi api, Long firstId, int size, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listFavorite");
            } else {
                Long firstIdVal = (i & 1) != 0 ? null : firstId;
                int sizeVal = (i & 2) != 0 ? 10 : size;
                return api.listFavorite(firstIdVal, sizeVal, continuation);
            }
        }

        /**
         * Uses the same masks and defaults as listFavorite (null firstId, size 10). Keep the two
         * in step if either default changes.
         */
        public static Object listFavorited(AlririxApi api, Long firstId, int size, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listFavorited");
            } else {
                Long firstIdVal = (i & 1) != 0 ? null : firstId;
                int sizeVal = (i & 2) != 0 ? 10 : size;
                return api.listFavorited(firstIdVal, sizeVal, continuation);
            }
        }
    }
}
