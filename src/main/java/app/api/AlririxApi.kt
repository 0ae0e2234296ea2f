/*
 * Declares the app's server endpoints as a Retrofit interface. Each suspend method is one HTTP
 * request, and Retrofit builds the URL, query, form or multipart body from the annotations and
 * runs the call on a coroutine. Most methods return Response<T>, so an HTTP error comes back as a
 * value: the caller checks isSuccessful before reading body() or the data extension. Nullability
 * shapes the wire format. A null @Query, @Field or named @Part is left out of the request, while
 * primitives are always sent. Paged lists take a cursor id and a size, with defaults set here.
 */
package app.api

import kr.pelvara.FeatureResponse
import kr.pelvara.common.LottieServerProperty
import kr.pelvara.common.PointProperty
import kr.pelvara.common.ad.AdmobImpressionLevelRevenueRequest
import kr.pelvara.common.auth.AuthIdTokenRequest
import kr.pelvara.common.auth.AuthTypeProperty
import kr.pelvara.common.chatting.http.ChatForm
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.chatting.http.DisconnectForm
import kr.pelvara.common.chatting.http.FaceTalkForm
import kr.pelvara.common.chatting.http.VoiceTalkForm
import kr.pelvara.common.country.CountryDto
import kr.pelvara.common.gallaren.Content
import kr.pelvara.common.gallaren.GallaRenResponse
import kr.pelvara.common.gallaren.HasStrategyResponse
import kr.pelvara.common.gallaren.StrategyRequest
import kr.pelvara.common.gallaren.StrategyResponse
import kr.pelvara.common.flashpost.FlashPostDescriptionResponse
import kr.pelvara.common.flashpost.FlashPostRequest
import kr.pelvara.common.flashpost.FlashPostResponse
import kr.pelvara.common.friend.MessageForm
import kr.pelvara.common.friend.OtherUserDto
import kr.pelvara.common.friend.SearchProperty
import kr.pelvara.common.matching.MatchingHistoryDto
import kr.pelvara.common.message.MessageBulkForm
import kr.pelvara.common.message.MessageDto
import kr.pelvara.common.nearby.LatLngResponse
import kr.pelvara.common.nearby.LocationResponse
import kr.pelvara.common.nearby.LocationSearch
import kr.pelvara.common.nearby.LocationUpdate
import kr.pelvara.common.payment.BillingKeyRequest
import kr.pelvara.common.payment.BillingKeyResponse
import kr.pelvara.common.payment.PurchaseAlternativeBillingRequest
import kr.pelvara.common.payment.PurchaseRequest
import kr.pelvara.common.payment.SkuItemDto
import kr.pelvara.common.payment.SubscribeDto
import kr.pelvara.common.payment.SubscribeExternalRequest
import kr.pelvara.common.profile.AvatarDto
import kr.pelvara.common.profile.ProfileUpdateResponse
import kr.pelvara.common.ranchatuser.AlririxUserDto
import kr.pelvara.common.room.RoomCountDto
import kr.pelvara.common.room.RoomDto
import kr.pelvara.common.room.RoomMessageResponse
import kr.pelvara.common.setting.FaqDto
import kr.pelvara.common.setting.alarm.AlarmUpdateRequest
import kr.pelvara.common.setting.premium.BillingCardResponse
import kr.pelvara.common.setting.premium.SubscribeBenefitDto
import kr.pelvara.common.setting.premium.SubscribeByTossBillingResponse
import kr.pelvara.common.translate.CurrentTranslateResponse
import kr.pelvara.common.twilio.TwilioAccessTokenDto
import kr.pelvara.common.twilio.TwilioRoomDto
import kr.pelvara.common.twilio.TwilioRoomType
import kr.pelvara.common.widget.dialog.DistanceResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * AlririxApi Interface API 정의 - kotlin
 */
interface AlririxApi {

    // =========================================
    // Alririx User API
    // =========================================

    @POST("/api/v1/ranchatusers/install_referer")
    @FormUrlEncoded
    suspend fun saveInstallReferer(@Field("install_referer") referer: String)

    /**
     * Wrapping the result in Response means a
     * non-2xx status does not throw, so the caller must check isSuccessful. saveInstallReferer
     * above returns bare Unit instead, so an HTTP error there surfaces as an exception.
     */
    @POST("/api/v1/ranchatusers/request_auth_sms")
    @FormUrlEncoded
    suspend fun requestAuthSms(@Field("phone") phone: String): Response<Unit>

    /**
     * Phone and code both go as form fields. With a Unit body, the status code is the only sign of
     * success.
     */
    @POST("/api/v1/ranchatusers/approve_auth_sms")
    @FormUrlEncoded
    suspend fun approveAuthSms(@Field("phone") phone: String, @Field("code") code: String): Response<Unit>

    /**
     * The whole AuthIdTokenRequest is written as the body by the configured converter, so that
     * converter must be able to serialize it.
     */
    @POST("/api/v1/ranchatusers/auth/token")
    suspend fun authWithIdToken(@Body authIdTokenRequest: AuthIdTokenRequest): Response<Unit>

    @PUT("/api/v1/ranchatusers/fcm-token")
    @FormUrlEncoded
    suspend fun updateFcmToken(@Field("fcmToken") fcmToken: String): Response<Unit>

    /**
     * The Boolean goes into the form as the text true or false. Because it is a primitive, the
     * field is never omitted.
     */
    @PUT("/api/v1/ranchatusers/use-search")
    @FormUrlEncoded
    suspend fun updateUseSearch(@Field("use") use: Boolean): Response<Unit>

    /**
     * This has the same shape as updateUseSearch, on its own path, and the flag is sent as the use
     * field.
     */
    @PUT("/api/v1/ranchatusers/use-allow-room-accept")
    @FormUrlEncoded
    suspend fun updateAllowRoomAccept(@Field("use") use: Boolean): Response<Unit>

    /**
     * The nickname is form-encoded by Retrofit, so spaces and non-ASCII characters reach the
     * server escaped.
     */
    @PUT("/api/v1/ranchatusers/nickname")
    @FormUrlEncoded
    suspend fun updateNickname(@Field("nickname") nickname: String): Response<Unit>

    /**
     * This is a multipart upload with one unnamed part, so the caller must build the
     * MultipartBody.Part with its own form name and filename. ProfileUpdateResponse is in body()
     * only on a 2xx status.
     */
    @Multipart
    @POST("/api/v1/ranchatusers/profiles")
    suspend fun updateProfile(@Part profile: MultipartBody.Part): Response<ProfileUpdateResponse>

    /**
     * No id is passed, so which user comes back depends on what the request carries outside the
     * URL, such as headers.
     */
    @GET("/api/v1/ranchatusers")
    suspend fun getAlririxUser(): Response<AlririxUserDto>

    /**
     * The search text is URL-encoded into the query string. An empty string still sends query with
     * no value rather than leaving the parameter out.
     */
    @GET("/api/v1/ranchatusers/others")
    suspend fun searchOtherUsers(@Query("query") query: String): Response<List<OtherUserDto>>

    /**
     * Path values are URL-encoded by Retrofit. A primitive long can never be null here.
     */
    @GET("/api/v1/ranchatusers/{userId}")
    suspend fun getOtherUser(@Path("userId") userId: Long): Response<OtherUserDto>

    /**
     * The target user goes in the URL and amount goes in the form body. Both are primitives, so
     * neither can be left out.
     */
    @FormUrlEncoded
    @POST("/api/v1/ranchatusers/{otherUserId}/transfer/point")
    suspend fun transferPoint(@Path("otherUserId") otherUserId: Long, @Field("amount") amount: Int): Response<Unit>

    /**
     * otherUserId is nullable, so a null id produces a form with no fields and the POST goes out
     * with an empty body.
     */
    @POST("/api/v1/ranchatusers/block")
    @FormUrlEncoded
    suspend fun blockUser(@Field("otherUserId") otherUserId: Long?): Response<Unit>

    /**
     * otherUserId is non-null here, so unlike blockUser the form always carries the field.
     */
    @POST("/api/v1/ranchatusers/block")
    @FormUrlEncoded
    suspend fun removeUser(@Field("otherUserId") otherUserId: Long): Response<Unit>

    /**
     * When the call fails, body() is null rather than an empty list. A null therefore means an
     * error, not "no blocked users".
     */
    @GET("/api/v1/ranchatusers/blocked")
    suspend fun getBlockedUsers(): Response<List<OtherUserDto>>

    /**
     * A null userId is left out of the query string, so the DELETE goes out with no userId
     * parameter.
     */
    @DELETE("/api/v1/ranchatusers/blocked")
    suspend fun unblockUser(@Query("userId") userId: Long?): Response<Unit>

    /**
     * The alarm settings go as a converter-written body, unlike the form-field PUTs above.
     */
    @PUT("/api/v1/ranchatusers/alarm")
    suspend fun updateAlarm(@Body alarmUpdateRequest: AlarmUpdateRequest): Response<Unit>

    /**
     * This DELETE has no parameters, so which account it acts on depends on what the request
     * carries outside the URL.
     */
    @DELETE("/api/v1/ranchatusers")
    suspend fun deleteAlririxUser(): Response<Unit>

    // =========================================
    // Avatar API
    // =========================================

    @GET("/api/v1/avatars")
    suspend fun getAvatars(): Response<List<AvatarDto>>

    /**
     * The avatar id is in the path and no body is declared. Retrofit supplies an empty body
     * because a PUT needs one.
     */
    @PUT("/api/v1/avatars/{avatarId}")
    suspend fun setAvatar(@Path("avatarId") avatarId: Long): Response<Unit>

    // =========================================
    // Chat API
    // =========================================

    @POST("/api/v3/connect")
    suspend fun connect(@Body connectForm: ConnectForm): Response<Unit>

    /**
     * Disconnect is on the v2 path while connect is on v3, so changing one path does not change
     * the other.
     */
    @POST("/api/v2/disconnect")
    suspend fun sendDisconnect(@Body disconnectForm: DisconnectForm): Response<Unit>

    /**
     * The image goes as an unnamed MultipartBody.Part. fcmOtherToken and otherClientType are
     * RequestBody values sent as given. otherUserId, width, height and roomId go through the
     * configured converter. A null roomId is skipped by Retrofit, so that part is left out of the
     * request.
     */
    @Multipart
    @POST("/api/v3/image-message/send")
    suspend fun sendImageMessage(
            @Part("otherUserId") otherUserId: Long,
            @Part("fcmOtherToken") fcmOtherToken: RequestBody,
            @Part image: MultipartBody.Part,
            @Part("width") width: Int,
            @Part("height") height: Int,
            @Part("otherClientType") otherClientType: RequestBody,
            @Part("roomId") roomId: Long?
    ): Response<Unit>

    /**
     * The request has two file parts, video and up, both unnamed MultipartBody.Part values. The
     * remaining parts follow the same rules as sendImageMessage, including a null roomId being
     * dropped.
     */
    @Multipart
    @POST("/api/v2/video-message/send")
    suspend fun sendVideoMessage(
            @Part("otherUserId") otherUserId: Long,
            @Part("fcmOtherToken") fcmOtherToken: RequestBody,
            @Part video: MultipartBody.Part,
            @Part up: MultipartBody.Part,
            @Part("thumbWidth") thumbWidth: Int,
            @Part("thumbHeight") thumbHeight: Int,
            @Part("otherClientType") otherClientType: RequestBody,
            @Part("roomId") roomId: Long?
    ): Response<Unit>


    /**
     * Text messages go as a converter-written ChatForm body, while the image, video and audio
     * sends are multipart.
     */
    @POST("/api/v3/text-message/send")
    suspend fun sendTextMessage(@Body chatForm: ChatForm): Response<Unit>

    /**
     * The audio file part is unnamed. A null roomId is skipped here as well.
     */
    @Multipart
    @POST("/api/v3/audio-message/send")
    suspend fun sendAudioMessage(
            @Part("otherUserId") otherUserId: Long,
            @Part("fcmOtherToken") fcmOtherToken: RequestBody,
            @Part audio: MultipartBody.Part,
            @Part("otherClientType") otherClientType: RequestBody,
            @Part("roomId") roomId: Long?
    ): Response<Unit>

    /**
     * VoiceTalkForm is written as the body by the converter, and the reply carries no data to
     * read.
     */
    @POST("/api/v1/voicetalk-message/send")
    suspend fun sendVoiceTalkMessage(@Body voiceTalkForm: VoiceTalkForm): Response<Unit>

    /**
     * This follows the same pattern as sendVoiceTalkMessage, with a FaceTalkForm body.
     */
    @POST("/api/v1/facetalk-message/send")
    suspend fun sendFaceTalkMessage(@Body faceTalkForm: FaceTalkForm): Response<Unit>

    /**
     * The response body is read as an Integer, not a long like the ids taken elsewhere in this
     * interface.
     */
    @POST("/api/v1/rooms")
    @FormUrlEncoded
    suspend fun createRoom(@Field("otherUserId") otherUserId: Long?): Response<Int>

    /**
     * roomId is a primitive long in the path, so it is always present in the URL.
     */
    @GET("/api/v1/rooms/{roomId}")
    suspend fun getRoom(@Path("roomId") roomId: Long): Response<RoomDto>

    /**
     * This is a form PUT with a nullable roomId. A null id leaves the form empty.
     */
    @PUT("/api/v1/rooms/allow")
    @FormUrlEncoded
    suspend fun allowRoom(@Field("roomId") roomId: Long?): Response<Unit>

    /**
     * This is a form PUT keyed by roomId, with the same null handling as allowRoom.
     */
    @PUT("/api/v1/rooms/read")
    @FormUrlEncoded
    suspend fun readRoom(@Field("roomId") roomId: Long?): Response<Unit>

    /**
     * Each call is one POST. A null roomId is dropped from the form.
     */
    @POST("/api/v1/rooms/typing")
    @FormUrlEncoded
    suspend fun sendTyping(@Field("roomId") roomId: Long?): Response<Unit>

    /**
     * lastMessageId is a nullable cursor, and null leaves it out of the query. size is a primitive
     * int, so it is always sent.
     */
    @GET("/api/v1/rooms/{roomId}/messages")
    suspend fun getRoomMessages(
        @Path("roomId") roomId: Long,
        // Retrofit leaves a null @Query value out of the URL, so the defaulted call asks
        // for messages with no lastMessageId at all.
        @Query("lastMessageId") lastMessageId: Long? = null,
        @Query("size") size: Int = 100
    ): Response<List<RoomMessageResponse>>

    /**
     * Counts come back as a single RoomCountDto, not a list.
     */
    @GET("/api/v2/rooms/count")
    suspend fun getRoomCount(): Response<RoomCountDto>

    /**
     * Rooms are listed from the v2 path. A failed call gives a null body, not an empty list.
     */
    @GET("/api/v2/rooms")
    suspend fun getRooms(): Response<List<RoomDto>>

    /**
     * The room goes as a query parameter. A null roomId is omitted, so the DELETE is sent without
     * it.
     */
    @DELETE("/api/v1/rooms")
    suspend fun deleteRoom(@Query("roomId") roomId: Long?): Response<Unit>

    // =========================================
    // Twilio API
    // =========================================

    @FormUrlEncoded
    @POST("/api/v1/twilio/rooms")
    suspend fun createTwilioRoom(@Field("type") type: TwilioRoomType): Response<TwilioRoomDto>

    /**
     * Retrofit URL-encodes roomName, including any '/'. A slash in the name therefore stays inside
     * the one path segment.
     */
    @GET("/api/v1/twilio/token/{roomName}")
    suspend fun getTwilioToken(@Path("roomName") roomName: String): Response<TwilioAccessTokenDto>

    // =========================================
    // Message API
    // =========================================

    @GET("/api/v1/messages")
    suspend fun getMessages(): Response<List<MessageDto>>

    /**
     * MessageForm is written as the body by the converter, and this v2 send returns no data.
     */
    @POST("/api/v2/messages")
    suspend fun sendMessage(@Body messageForm: MessageForm): Response<Unit>

    /**
     * Unlike the other deletes, this one returns a List<MessageDto> body rather than Unit.
     */
    @DELETE("/api/v1/messages")
    suspend fun deleteMessage(@Query("messageId") messageId: Long?): Response<List<MessageDto>>

    /**
     * The body is sent through the converter, and the reply is read as a list of strings.
     */
    @POST("/api/v1/bulk-messages")
    suspend fun sendBulkMessages(@Body messageBulkForm: MessageBulkForm): Response<List<String>>

    // =========================================
    // Flash Post API
    // =========================================

    @POST("/api/v1/flashposts")
    suspend fun createFlashPost(@Body flashPostRequest: FlashPostRequest): Response<Unit>

    /**
     * There are no paging parameters, so the full list comes back in one response.
     */
    @GET("/api/v1/flashposts")
    suspend fun getFlashPosts(): Response<List<FlashPostResponse>>

    /**
     * id is a primitive long in the path, so it is always in the URL.
     */
    @DELETE("/api/v1/flashposts/{id}")
    suspend fun deleteFlashPost(@Path("id") id: Long): Response<Unit>

    // =========================================
    // Feedback API
    // =========================================

    @POST("/api/v1/feedbacks")
    @FormUrlEncoded
    suspend fun sendFeedback(@Field("feedback") feedback: String): Response<Unit>

    // =========================================
    // FAQ API
    // =========================================

    @GET("/api/v1/faqs")
    suspend fun getFaqs(): Response<List<FaqDto>>

    // =========================================
    // Favorite API
    // =========================================

    @POST("/api/v1/favorite")
    suspend fun addFavorite(@Query("toUserId") toUserId: Long): Response<Unit>

    /**
     * This uses the same query parameter as addFavorite but with DELETE. The primitive toUserId is
     * always sent.
     */
    @DELETE("/api/v1/favorite")
    suspend fun deleteFavorite(@Query("toUserId") toUserId: Long): Response<Unit>

    /**
     * firstId is nullable and omitted from the query when null. size is always sent.
     */
    @GET("/api/v1/favorite")
    suspend fun listFavorite(@Query("firstId") firstId: Long? = null, @Query("size") size: Int = 10): Response<List<OtherUserDto>>

    /**
     * Same paging parameters as listFavorite, against the favorited path.
     *
     * Uses the same defaults as listFavorite (null firstId, size 10). Keep the two
     * in step if either default changes.
     */
    @GET("/api/v1/favorited")
    suspend fun listFavorited(@Query("firstId") firstId: Long? = null, @Query("size") size: Int = 10): Response<List<OtherUserDto>>

    // =========================================
    // Country API
    // =========================================

    @GET("/api/v2/country/me")
    suspend fun getMyCountry(): Response<CountryDto>

    // =========================================
    // AuthType Property API
    // =========================================

    @GET("/api/v1/properties/auth_type")
    suspend fun getAuthTypeProperty(): Response<AuthTypeProperty>

    // =========================================
    // Search Property API
    // =========================================

    @GET("/api/v1/properties/search")
    suspend fun getSearchProperty(): Response<SearchProperty>

    // =========================================
    // Feature Property API
    // =========================================

    @GET("/api/v1/properties/feature")
    suspend fun getFeatureProperties(): Response<FeatureResponse>

    // =========================================
    // Report API
    // =========================================

    @POST("/api/v3/report")
    @FormUrlEncoded
    suspend fun reportUser(@Field("otherUserId") otherUserId: Long?, @Field("reasonType") reasonType: String, @Field("reasonDetail") reasonDetail: String): Response<Unit>

    /**
     * Reported users come back as OtherUserDto entries, the same type as the blocked and favorite
     * lists.
     */
    @GET("/api/v1/report")
    suspend fun getReports(): Response<List<OtherUserDto>>

    /**
     * reportedUserId is a primitive long, so the query parameter is always present.
     */
    @DELETE("/api/v1/report")
    suspend fun deleteReport(@Query("reportedUserId") reportedUserId: Long): Response<Unit>

    // =========================================
    // Point Property API
    // =========================================

    @GET("/api/v1/properties/point")
    suspend fun getPointProperty(): Response<PointProperty>

    // =========================================
    // Dating Card Generate API
    // =========================================

    @POST("/api/v1/datingcards/generate")
    suspend fun generateDatingCards(): Response<Content>

    // =========================================
    // Flashpost Description API
    // =========================================

    @GET("/api/v1/flashposts/description")
    suspend fun getFlashPostDescription(): Response<FlashPostDescriptionResponse>

    // =========================================
    // Strategy API
    // =========================================

    @POST("/api/v1/datingcards/strategy")
    suspend fun saveDatingStrategy(@Body strategyRequest: StrategyRequest): Response<Unit>

    /**
     * This is the same path as saveDatingStrategy, read with GET. It returns a StrategyResponse
     * rather than the StrategyRequest type that is sent.
     */
    @GET("/api/v1/datingcards/strategy")
    suspend fun getStrategy(): Response<StrategyResponse>

    // =========================================
    // Dating Strategy API
    // =========================================

    @GET("/api/v1/datingcards/hasstrategy")
    suspend fun hasDatingStrategy(): Response<HasStrategyResponse>

    // =========================================
    // Dating Card API
    // =========================================

    @GET("/api/v1/datingcards")
    suspend fun getDatingCards(
        // Long.MAX_VALUE is the largest value a long can hold, so no id can be above the
        // default starting cursor.
        @Query("firstId") firstId: Long = Long.MAX_VALUE,
        @Query("size") size: Int = 20
    ): Response<GallaRenResponse>

    /**
     * Path id is a primitive long, so it is always present in the URL.
     */
    @DELETE("/api/v1/datingcards/{id}")
    suspend fun deleteGallaRen(@Path("id") id: Long): Response<Unit>

    // =========================================
    // Location API
    // =========================================

    @GET("/api/v1/locations/distance")
    suspend fun getDistance(@Query("otherUserId") otherUserId: Long): Response<DistanceResponse>

    /**
     * LocationUpdate is written as the POST body, and the reply carries no data.
     */
    @POST("/api/v1/locations/update")
    suspend fun updateLocation(@Body locationUpdate: LocationUpdate): Response<Unit>

    /**
     * The search criteria go in a converter-written POST body rather than in query parameters.
     */
    @POST("/api/v1/locations/near")
    suspend fun searchNearbyLocations(@Body locationSearch: LocationSearch): Response<List<LocationResponse>>

    /**
     * The other user's id is in the path, and the result is a LatLngResponse, the same type
     * getMyLocation returns.
     */
    @GET("/api/v1/locations/users/{otherUserId}")
    suspend fun getUserLocation(@Path("otherUserId") otherUserId: Long): Response<LatLngResponse>

    /**
     * Unlike getUserLocation, no id is passed here.
     */
    @GET("/api/v1/locations")
    suspend fun getMyLocation(): Response<LatLngResponse>

    // =========================================
    // Matching History API
    // =========================================

    @GET("/api/v1/matching/histories")
    suspend fun getMatchingHistories(): Response<List<MatchingHistoryDto>>

    // =========================================
    // Error API
    // =========================================

    @POST("/api/v1/error")
    suspend fun reportError(@Body errorData: Map<String, String>): Response<Unit>

    // =========================================
    // Lottie Property API
    // =========================================

    @GET("/api/v1/properties/lottie")
    suspend fun getLottieProperty(): Response<LottieServerProperty>

    // =========================================
    // Payment API
    // =========================================

    @POST("/api/v2/payments/charge")
    suspend fun chargePurchase(@Body purchaseRequest: PurchaseRequest): Response<Unit>

    /**
     * billingKeyId and defaultCard are primitives and are always sent. Any null String field is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/charge/alternative/billing")
    suspend fun chargeAlternativeBilling(
            @Field("productId") productId: String?,
            @Field("orderId") orderId: String?,
            @Field("billingKeyId") billingKeyId: Long,
            @Field("defaultCard") defaultCard: Boolean,
            @Field("externalTransactionToken") externalTransactionToken: String?
    ): Response<Unit>

    /**
     * A null paymentKey or externalTransactionToken is omitted from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/charge/alternative")
    suspend fun chargeAlternative(
            @Field("productId") productId: String,
            @Field("orderId") orderId: String,
            @Field("paymentKey") paymentKey: String?,
            @Field("externalTransactionToken") externalTransactionToken: String?
    ): Response<Unit>

    /**
     * This takes a request object as the body, whereas chargeAlternativeBilling sends separate
     * form fields.
     */
    @POST("/api/v1/payments/subscribe/alternative/billing")
    suspend fun subscribeAlternativeBilling(@Body purchaseAlternativeBillingRequest: PurchaseAlternativeBillingRequest): Response<Unit>

    /**
     * The subscription comes back as one SubscribeDto. A failed call leaves body() null.
     */
    @GET("/api/v1/payments/subscribe")
    suspend fun getSubscribe(): Response<SubscribeDto>

    /**
     * This is a separate path from getSubscribe, with its own response type.
     */
    @GET("/api/v1/payments/subscribe/billing")
    suspend fun getSubscribeByTossBilling(): Response<SubscribeByTossBillingResponse>

    /**
     * A null plan is dropped from the query.
     */
    @GET("/api/v1/payments/subscribe/benefit")
    suspend fun getSubscribeBenefit(@Query("plan") plan: String? = "p1m"): Response<SubscribeBenefitDto>

    /**
     * SubscribeExternalRequest is written as the body by the converter, and the reply carries no
     * data.
     */
    @POST("/api/v1/payments/subscribe/external")
    suspend fun subscribeExternal(@Body subscribeExternalRequest: SubscribeExternalRequest): Response<Unit>

    // =========================================
    // SKU API
    // =========================================

    @GET("/api/v2/payments/skunames")
    suspend fun getSkuNames(): Response<List<SkuItemDto>>

    /**
     * Nothing is returned from this call, so the created key is not available from it.
     */
    @POST("/api/v1/payments/billingkeys")
    suspend fun createBillingKey(@Body billingKeyRequest: BillingKeyRequest): Response<Unit>

    /**
     * Cards come back as a list of BillingCardResponse entries.
     */
    @GET("/api/v1/payments/billings/cards")
    suspend fun getBillingCards(): Response<List<BillingCardResponse>>

    /**
     * This returns a single BillingKeyResponse, not a list like getBillingCards.
     */
    @GET("/api/v1/payments/billingkeys")
    suspend fun getBillingKeys(): Response<BillingKeyResponse>

    /**
     * id is a primitive long in the path, so it is always present.
     */
    @DELETE("/api/v1/payments/billings/{id}")
    suspend fun deleteBilling(@Path("id") id: Long): Response<Unit>

    /**
     * Only a path id is declared. Retrofit sends an empty body because a POST needs one.
     */
    @POST("/api/v1/payments/billings/{id}/default")
    suspend fun setDefaultBilling(@Path("id") id: Long): Response<Unit>

    // =========================================
    // Enable Languages API
    // =========================================

    @GET("/api/v2/enable-languages")
    suspend fun getEnableLanguages(): Response<List<String>>

    // =========================================
    // Translate API
    // =========================================

    @GET("/api/v1/translate/languages/current")
    suspend fun getCurrentTranslate(): Response<CurrentTranslateResponse>

    /**
     * from and to are both optional on the wire, since a null value is left out of the query.
     */
    @PUT("/api/v1/translate/languages")
    suspend fun updateTranslateLanguages(@Query("from") from: String?, @Query("to") to: String?): Response<Unit>

    /**
     * This is a parameterless DELETE on the same path that updateTranslateLanguages sends its PUT
     * to.
     */
    @DELETE("/api/v1/translate/languages")
    suspend fun deleteTranslateLanguages(): Response<Unit>

    /**
     * The languages come back as plain strings.
     */
    @GET("/api/v1/translate/languages/available")
    suspend fun getAvailableTranslateLanguages(): Response<List<String>>

    // =========================================
    // AdMob API
    // =========================================

    @POST("/api/v1/admob/impression_level_revenues")
    suspend fun postAdmobImpressionRevenue(@Body admobImpressionLevelRevenueRequest: AdmobImpressionLevelRevenueRequest): Response<Unit>
}
