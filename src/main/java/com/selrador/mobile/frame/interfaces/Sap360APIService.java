package com.selrador.mobile.frame.interfaces;

import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.module.internet.company.CompanyCashDel;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.module.internet.company.CompanyDeleteRole;
import com.selrador.mobile.module.internet.company.CompanyFlagDel;
import com.selrador.mobile.module.internet.company.CompanyPartnerDel;
import com.selrador.mobile.module.internet.company.CompanyQuit;
import com.selrador.mobile.module.internet.company.CusomFieldDeleteTable;
import com.selrador.mobile.module.internet.company.DissolveCompany;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupDelete;
import com.selrador.mobile.module.internet.fag.FagListDel;
import com.selrador.mobile.module.internet.fm.DeleteChannel;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent2;
import com.selrador.mobile.module.internet.iconLibrary.IconDelete;
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.ConcernDelete;
import com.selrador.mobile.module.internet.icquery.ConcernImportCompanyList;
import com.selrador.mobile.module.internet.icquery.ConcernImportUserList;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCar;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDesc;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescDel;
import com.selrador.mobile.module.internet.im.IMFriendDeleteFriend;
import com.selrador.mobile.module.internet.im.IMFriendDeleteGroup;
import com.selrador.mobile.module.internet.im.IMFriendDeleteRequest;
import com.selrador.mobile.module.internet.im.IMSyncTribeDissolution;
import com.selrador.mobile.module.internet.im.IMTribeDissolution;
import com.selrador.mobile.module.internet.im.IMTribeExit;
import com.selrador.mobile.module.internet.message.MessageAffairDelete;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OATemplateDelete;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDelete;
import com.selrador.mobile.module.internet.pay.GetAgentInfo;
import com.selrador.mobile.module.internet.pay.GetAgentInfoByCode;
import com.selrador.mobile.module.internet.pay.GetAlipayUrl;
import com.selrador.mobile.module.internet.score.ScoreDelete;
import com.selrador.mobile.module.internet.synchro.AddressList;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetailItemDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectDel_Net;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentDel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Sap360APIService {

    // -----------------------------------------------
    // GET

    @GET("api/DataSync/v1/AddressList/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<AddressList.Response> GET_ADDRESSLIST(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int csDataBase,
                                               @Path("lastModifyTime") long newKeyVavlue,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * The cID segment is filled from the csDataBase argument. The name differs, but the value is
     * the same company id used elsewhere.
     */
    @GET("api/ICManage/v1/GetAllAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AllAuthorizedImportCompany.Response> GET_ALLAUTHORIZED_IMPORTCOMPANY(@Path("sessionKey") String sessionKey,
                                                                              @Path("cID") int csDataBase,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token);

    @GET("API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetAgentInfo.Response> GET_AGENTINFO(@Path("sessionKey") String sessionKey,
                                              @Path("cID") int cID,
                                              @Path("targetCID") int targetCID,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    /**
     * code is a String here, so it is URL-encoded as typed and not parsed as a number.
     */
    @GET("API/MobilePay/V1/GetAgentInfoByCode/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<GetAgentInfoByCode.Response> GET_AGENTINFO_BY_CODE(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("code") String code,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * This returns the Alipay image URL for company cID. No other ids are sent.
     */
    @GET("API/MobilePay/V1/AlipayGetImageUrl/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetAlipayUrl.Response> GET_ALIPAY_GET_IMAGEURL(@Path("sessionKey") String sessionKey,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * This lists followed import companies for cID. The _CODE variant narrows the list to one
     * company's users.
     */
    @GET("api/IC/v1/ConcernImportCompanyList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernImportCompanyList.Response> GET_ALL_CONCERNIMPORT_COMPANYLIST(@Path("sessionKey") String sessionKey,
                                                                              @Path("cID") int csDataBase,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token);

    /**
     * The code segment here is an int, while most other code segments in this interface are long.
     * A caller holding a long id must narrow it first, and any value above Integer.MAX_VALUE would
     * not fit.
     */
    @GET("api/IC/v1/ConcernImportCompanyUserList/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<ConcernImportUserList.Response> GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE(@Path("sessionKey") String sessionKey,
                                                                                @Path("cID") int csDataBase,
                                                                                @Path("code") int code,
                                                                                @Path("timeStamp") long timeStamp,
                                                                                @Path("token") String token);

    /**
     * The lines returned here are what DELETE_INQUIRY_DESC addresses through its lineNum segment.
     */
    @GET("api/ICManage/V1/GetCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDesc.Response> GET_ALL_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                          @Path("cID") int csDataBase,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    // -----------------------------------------------
    // DELETE

    @DELETE("API/Alter/V1/Delete/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<AlterList.ResponseDelete> DELETE_ALTER(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int csDataBase,
                                                @Path("code") long code,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * The path says ExpType while the method and response are named for cash. The code selects the
     * expense type to remove.
     */
    @DELETE("api/Company/v1/ExpType/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<CompanyCashDel.Response> DELETE_CASH(@Path("sessionKey") String sessionKey,
                                              @Path("companyID") int companyID,
                                              @Path("code") long code,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    /**
     * Channel routes carry no company segment; the channel code alone is the target.
     */
    @DELETE("api/fm/v1/DeleteChannel/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DeleteChannel.Response> DELETE_CHANNEL(@Path("sessionKey") String sessionKey,
                                                @Path("code") long code,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * This is the shorter of the two DeleteChannelContent routes. It has no optType segment.
     */
    @DELETE("api/fm/v1/DeleteChannelContent/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DeleteChannelContent.Response> DELETE_CHANNELCONTENT(@Path("sessionKey") String sessionKey,
                                                              @Path("code") long code,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * This uses the same "DeleteChannelContent" route as DELETE_CHANNELCONTENT but adds an extra
     * optType segment. The two are told apart only by segment count: four placeholders there, five
     * here.
     */
    @DELETE("api/fm/v1/DeleteChannelContent/{sessionKey}/{episodeCode}/{optType}/{timeStamp}/{token}")
    Call<DeleteChannelContent2.Response> DELETE_CHANNE_LCONTENT2(@Path("sessionKey") String sessionKey,
                                                                 @Path("episodeCode") long episodeCode,
                                                                 @Path("optType") int optType,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * One route serves both client groups and partner groups. The code alone decides which group
     * is removed.
     */
    @DELETE("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<CompanyPartnerDel.Response> DELETE_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") int companyID,
                                                                    @Path("code") long code,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * This removes a company-level tag. DELETE_MY_FAG removes a user-level tag, using the same
     * tagID type but no company segment.
     */
    @DELETE("api/Company/v1/Tag/{sessionKey}/{companyID}/{tagID}/{timeStamp}/{token}")
    Call<CompanyFlagDel.Response> DELETE_COMPANY_TAG(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("tagID") long tagID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * targetCompanyID is an int and targetUser is a long, so together they pick one followed
     * company user. The cID segment, filled from csDataBase, is the caller's own company.
     */
    @DELETE("api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernDelete.Response> DELETE_CONCERN_DELETE(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int csDataBase,
                                                       @Path("targetCompanyID") int targetCompanyID,
                                                       @Path("targetUser") long targetUser,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * groupCode is a company-scoped contact group. DELETE_DELETE_GROUP removes a friend group with
     * no company segment.
     */
    @DELETE("api/usercompany/v1/ContactGroup/{sessionKey}/{companyID}/{groupCode}/{timeStamp}/{token}")
    Call<ContactGroupDelete.Response> DELETE_CONTACT_GROUP(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("groupCode") long groupCode,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * tableName and fieldID are Strings, and Retrofit URL-encodes them into path segments. A value
     * containing "/" is encoded instead of being split into extra segments.
     */
    @DELETE("api/CusomField/v1/DeleteTableField/{sessionKey}/{companyID}/{tableName}/{fieldID}/{timeStamp}/{token}")
    Call<CusomFieldDeleteTable.Response> DELETE_CONTACT_TABLE_FIELD(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") int companyID,
                                                                    @Path("tableName") String tableName,
                                                                    @Path("fieldID") String fieldID,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * orderType selects the kind of OA record and docEntry selects the record within that kind.
     * Both are needed because one docEntry alone does not name a record across kinds.
     */
    @DELETE("api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DELETE_DELETE(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * This maps to the same URL shape as DELETE_FORM_SHOPCAR: ICShoppingCart Delete with cID and
     * one long id. Only the placeholder name and the case of "API"/"V1" differ. Whichever id is
     * passed fills the fourth segment.
     */
    @DELETE("API/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> DELETE_DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int csDataBase,
                                                               @Path("code") long code,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    /**
     * Friend groups belong to the session user, so no company id is sent.
     */
    @DELETE("api/UserFriend/v1/DeleteGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}")
    Call<IMFriendDeleteGroup.Response> DELETE_DELETE_GROUP(@Path("sessionKey") String sessionKey,
                                                           @Path("groupCode") long groupCode,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * roleID is a long; companyID is an int, as in the other company routes.
     */
    @DELETE("api/company/v1/deleterole/{sessionKey}/{companyID}/{roleID}/{timeStamp}/{token}")
    Call<CompanyDeleteRole.Response> DELETE_DELETE_ROLE(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") int companyID,
                                                        @Path("roleID") long roleID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * delUser and delLinkUser are both long and both end up in the path. The first is the user
     * whose link is removed; the second is the linked colleague.
     */
    @DELETE("api/Company/v1/DeleteUserLinkColleague/{sessionKey}/{companyID}/{delUser}/{delLinkUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkDetailDel.Response> DELETE_DELETE_USER_LINK_COLLEAGUE(@Path("sessionKey") String sessionKey,
                                                                                   @Path("companyID") int companyID,
                                                                                   @Path("delUser") long delUser,
                                                                                   @Path("delLinkUser") long delLinkUser,
                                                                                   @Path("timeStamp") long timeStamp,
                                                                                   @Path("token") String token);

    /**
     * This dissolves a discussion through a GET request. docEntry is a String, so the id is sent
     * exactly as the caller formats it.
     */
    @GET("api/Discussion/v1/Dissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeDissolution.Response> DELETE_DISCUSSION(@Path("sessionKey") String sessionKey,
                                                        @Path("docEntry") String docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * The only identifier here is cID, so the whole company named by csDataBase is the target.
     */
    @DELETE("api/company/v1/Dissolution/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DissolveCompany.Response> DELETE_DISSOLVE_COMPANY(@Path("sessionKey") String sessionKey,
                                                           @Path("cID") int csDataBase,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * formID and docEntry are passed as Strings here, while other document deletes use a long
     * docEntry. Any text is accepted and encoded into the path.
     */
    @DELETE("api/Document/v1/Delete/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentDel.Response> DELETE_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int csDataBase,
                                                 @Path("formID") String formID,
                                                 @Path("docEntry") String docEntry,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * A doc comment is removed by its code alone, with no company or order segment.
     */
    @DELETE("api/DocComment/v1/Delete/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DocCommentDelete.Response> DELETE_DOC_COMMENT_DELETE(@Path("sessionKey") String sessionKey,
                                                              @Path("code") long code,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * This removes userSign from the discussion docEntry. userSign may be the caller's own id when
     * the caller is leaving the discussion.
     */
    @DELETE("api/Discussion/v1/ExitUser/{sessionKey}/{docEntry}/{userSign}/{timeStamp}/{token}")
    Call<IMTribeExit.Response> DELETE_EXIT_USER(@Path("sessionKey") String sessionKey,
                                                @Path("docEntry") String docEntry,
                                                @Path("userSign") long userSign,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * This has the same segment layout as DELETE_DELETE_FORM_SHOPCAR, and the server sees the same
     * kind of request from both. The placeholder here is named itemID instead of code.
     */
    @DELETE("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{itemID}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int csDataBase,
                                                       @Path("itemID") long itemID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * The id comes before the company here (iconID, then cID), unlike most company-scoped
     * endpoints, which put the company first. Swapping the arguments still compiles because the
     * types differ only as long versus int.
     */
    @DELETE("api/IconLibrary/v1/Delete/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}")
    Call<IconDelete.Response> DELETE_ICONLIBRARY_DELETE(@Path("sessionKey") String sessionKey,
                                                        @Path("iconID") long iconID,
                                                        @Path("cID") int csDataBase,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * The Java parameter is called code, but it fills the lineNum placeholder. Retrofit matches
     * placeholders by the annotation name only, so renaming the parameter changes nothing on the
     * wire.
     */
    @DELETE("api/ICManage/V1/DeleteCommonDesc/{sessionKey}/{cID}/{lineNum}/{timeStamp}/{token}")
    Call<InquiryCommonDescDel.Response> DELETE_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int csDataBase,
                                                            @Path("lineNum") int code,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * This is a user-level tag, so there is no company segment. The session decides whose tag is
     * removed.
     */
    @DELETE("api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}")
    Call<FagListDel.Response> DELETE_MY_FAG(@Path("sessionKey") String sessionKey,
                                            @Path("tagID") long tagID,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    /**
     * As in DELETE_SUBTASK_PLAN, id and code are adjacent long values in the path. Their order in
     * the call matters to the server even though the compiler cannot check it.
     */
    @DELETE("api/TargetOpr/v1/NodeDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplitNodeDel_Net.Response> DELETE_NODE_DELETE(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("id") long id,
                                                             @Path("code") long code,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * commentID is scoped by orderType and companyID. The same commentID under another orderType
     * is a different target.
     */
    @DELETE("api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DELETE_OA_DELETECOMMENT(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("orderType") int orderType,
                                                           @Path("commentID") long commentID,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * The order-track route is company-scoped through cID, filled from csDataBase.
     */
    @DELETE("api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<OrderTrackDelete.Response> DELETE_ORDER_TRACK_DELETE(@Path("sessionKey") String sessionKey,
                                                              @Path("cID") int csDataBase,
                                                              @Path("docEntry") long docEntry,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * The personal OA delete has no company segment. Only orderType and docEntry select the
     * record, unlike DELETE_DELETE, which is scoped by companyID.
     */
    @DELETE("api/OA/v1/PersonaDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DELETE_PERSONAL_OA_DELETE(@Path("sessionKey") String sessionKey,
                                                      @Path("orderType") int orderType,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * The personal comment delete also has no company segment, unlike DELETE_OA_DELETECOMMENT.
     */
    @DELETE("api/OA/v1/PersonaDeleteComment/{sessionKey}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DELETE_PERSONAL_OA_DELETE_COMMENT(@Path("sessionKey") String sessionKey,
                                                                     @Path("orderType") int orderType,
                                                                     @Path("commentID") long commentID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    /**
     * delUser is the member removed from companyID. It is a long, while the company id is an int.
     */
    @DELETE("api/Company/v1/QuitCompany/{sessionKey}/{companyID}/{delUser}/{timeStamp}/{token}")
    Call<CompanyQuit.Response> DELETE_QUIT_COMPANY(@Path("sessionKey") String sessionKey,
                                                   @Path("companyID") int companyID,
                                                   @Path("delUser") long delUser,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);

    /**
     * The path says DeleteInput under Integral while the method name says score list. The id
     * selects a single entry.
     */
    @DELETE("api/Integral/v1/DeleteInput/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreDelete.Response> DELETE_SCORE_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("id") long id,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * The id and code arguments are both long and sit next to each other. Passing them in the
     * wrong order compiles and silently targets the wrong row.
     */
    @DELETE("api/TargetOpr/v1/SubTaskPlanDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetPlanUserDetailItemDel_Net.Response> DELETE_SUBTASK_PLAN(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") int companyID,
                                                                       @Path("id") long id,
                                                                       @Path("code") long code,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    /**
     * This path carries eight segments. Retrofit fills them by placeholder name, not by argument
     * order, so the four long ids (id, subTaskCode, commentCode, reportCode) can be swapped by
     * mistake without any compile error.
     */
    @DELETE("api/TargetOpr/v1/SubTaskReportDelete/{sessionKey}/{companyID}/{id}/{subTaskCode}/{commentCode}/{reportCode}/{timeStamp}/{token}")
    Call<TargetProgressReportDel_Net.Response> DELETE_SUBTASK_REPORT(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int companyID,
                                                                     @Path("id") long id,
                                                                     @Path("subTaskCode") long subTaskCode,
                                                                     @Path("commentCode") long commentCode,
                                                                     @Path("reportCode") long reportCode,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    /**
     * This is the sync variant of discussion dissolution. It takes the same String docEntry as
     * DELETE_DISCUSSION but is sent as an HTTP DELETE to the SyncDissolution route.
     */
    @DELETE("api/Discussion/v1/SyncDissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeDissolution.Response> DELETE_SYNC_DISCUSSION(@Path("sessionKey") String sessionKey,
                                                                 @Path("docEntry") String docEntry,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Removing a project needs only companyID and id, unlike the node and sub-task routes, which
     * also take a code.
     */
    @DELETE("api/TargetOpr/v1/Delete/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSplitProjectDel_Net.Response> DELETE_TARGET_PROJECT(@Path("sessionKey") String sessionKey,
                                                                   @Path("companyID") int companyID,
                                                                   @Path("id") long id,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token);

    /**
     * The template is removed by its templateID within companyID.
     */
    @DELETE("api/OA/v1/TemplateDelete/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateDelete.Response> DELETE_TEMPLATEDELETE(@Path("sessionKey") String sessionKey,
                                                          @Path("companyID") int companyID,
                                                          @Path("templateID") long templateID,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    /**
     * This removal goes out as a POST, not a DELETE, because the items to remove travel in the
     * request body rather than in the path. The RequestBody is sent as given, so the caller sets
     * its content type and encoding. Only sessionKey, timeStamp and token appear in the URL.
     */
    @POST("api/Message/v1/TitleDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageAffairDelete.Response> DELETE_TITLE_DELETE(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token,
                                                           @Body RequestBody body);

    /**
     * The parameter named code is sent as the friendUser segment. It identifies the friend to
     * remove, not a group or request code.
     */
    @DELETE("api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}")
    Call<IMFriendDeleteFriend.Response> DELETE_USER_FRIEND_DELETE_FRIEND(@Path("sessionKey") String sessionKey,
                                                                         @Path("friendUser") long code,
                                                                         @Path("timeStamp") long timeStamp,
                                                                         @Path("token") String token);

    /**
     * This declines or removes the pending request sent by requestUser. The parameter named code
     * fills that segment.
     */
    @DELETE(" api/UserFriend/v1/DeleteRequest/{sessionKey}/{requestUser}/{timeStamp}/{token}")
    Call<IMFriendDeleteRequest.Response> DELETE_USER_FRIEND_DELETE_REQUEST(@Path("sessionKey") String sessionKey,
                                                                           @Path("requestUser") long code,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token);

    /**
     * This is the platform-level OA delete, with the company supplied by the caller as cID. It
     * returns the same OADelete.Response type as the company and personal variants.
     */
    @DELETE("api/OA/v1/PlatformDelete/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DEL_PLATFORM_DELETE(@Path("sessionKey") String sessionKey,
                                                @Path("cID") int csDataBase,
                                                @Path("orderType") int orderType,
                                                @Path("docEntry") long docEntry,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * This is the platform-level comment delete. Its response type is shared with the company and
     * personal comment deletes.
     */
    @DELETE("api/OA/v1/PlatformDeleteComment/{sessionKey}/{cID}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DEL_PLATFORM_DELETE_COMMENT(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int csDataBase,
                                                               @Path("orderType") int orderType,
                                                               @Path("commentID") long commentID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);
}
