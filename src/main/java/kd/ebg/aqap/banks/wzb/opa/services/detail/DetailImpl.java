/*
 * Fetches account transaction details from the bank's queryhourdetails endpoint one page at a
 * time. detail() resets the inherited page counter and last-page flag, then calls doBiz until
 * parse reports the last page. doBiz packs a JSON body with the account number, the date range and
 * the current page, posts it and hands the reply to parse. parse moves the page state forward
 * first, then maps each returned row to a DetailInfo. Because the paging state lives on the
 * instance, pack and parse depend on detail having set it up beforehand.
 */
package kd.ebg.aqap.banks.wzb.opa.services.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.util.GetStore;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.PackerUtil;
import kd.ebg.aqap.banks.wzb.opa.util.PostUtil;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    private static final Logger logger = LoggerFactory.getLogger(DetailImpl.class);

    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        // A history query covers the whole range, as detail() does.
        return detail(request);
    }

    @Override
    public String pack(BankDetailRequest request) {
        BankAcnt acnt = request.getAcnt();
        // The page number goes in as a string. The start date becomes its yyyyMMdd digits plus
        // 000000 and the end date its digits plus 235959, so both end days are covered in full.
        JSONObject body = PackerUtil.getBodyPage(getCurrentPage() + "");
        body.put("payAcctNo",acnt.getAccNo() );
        body.put("startDate", request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"000000" );
        body.put("endDate", request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"235959" );
        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        EBBankDetailResponse detailResponse = new EBBankDetailResponse();
        // MsgParser unwraps the raw reply before JSON parsing. If the reply has no "data" object,
        // the next line throws a NullPointerException, which doBiz rethrows as a service
        // exception.
        String result = MsgParser.getReceMsg(responseStr);

        JSONObject response = JSONObject.parseObject(result);
        JSONObject data = response.getJSONObject("data");
        JSONArray array = data.getJSONArray("transList");

        // totalNum is read from the top level of the reply, not from "data".
        String totalNum = response.getString("totalNum");

        // Each page is treated as holding 100 rows. With totalNum 250, pages 1 (100) and 2 (200)
        // move the counter on, and page 3 (300 ≥ 250) is the last. A missing totalNum ends paging
        // after the current page. The counter is advanced here so the next pack call asks for the
        // next page.
        if (StringUtils.isEmpty(totalNum)){
            setLastPage(true);
        }else {
            String nowPage = getCurrentPage();
            if (Integer.parseInt(nowPage) *100>=Integer.parseInt(totalNum)){
                setLastPage(true);
            }else {
                setCurrentPage(Integer.parseInt(getCurrentPage()) + 1 );
            }
        }

        List<DetailInfo> detailList = new ArrayList<>(1);
        // An empty page yields no rows, but the paging decision above still holds, so detail's
        // loop continues when this is not the last page.
        if (array == null || array.size() == 0 ) {
            return new EBBankDetailResponse(detailList);
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject row = array.getJSONObject(i);
            DetailInfo detail = new DetailInfo();
            // Currency and the own account come from the request; the counterparty fields come
            // from the row.
            detail.setCurrency(request.getBankCurrency());
            detail.setOppAccNo(row.getString("rcvAcctNo"));
            detail.setOppAccName(row.getString("rcvAcctName"));
            detail.setOppBankName(row.getString("rcvSysName"));

            detail.setAccName(request.getAcnt().getAccName());
            detail.setAccNo(request.getAcnt().getAccNo());

            String transferDate = row.getString("transDate");
            String transferTime = row.getString("transTime");

            detail.setTransDate(LocalDate.parse(transferDate, DateTimeFormatter.ofPattern("yyyyMMdd")));

            // transDate (yyyyMMdd) and transTime (HHmmss) are joined with a space, so a time of
            // "093015" parses as 09:30:15. A malformed value throws, and doBiz wraps the error.
            detail.setTransTime(LocalDateTime.parse(transferDate + " " + transferTime, DateTimeFormatter.ofPattern("yyyyMMdd HHmmss")));

            // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.50.
            BigDecimal amount = new BigDecimal(row.getString("transAmt").replaceAll(",", ""));
            String dcFlag = row.getString("dcFlag");
            // A dcFlag of 1 means debit and 2 means credit. Any other value leaves both amounts
            // unset.
            if (dcFlag.equalsIgnoreCase("1")) {
                detail.setDebitAmount(amount);
                detail.setCreditAmount(BigDecimal.ZERO);
            } else if (dcFlag.equalsIgnoreCase("2")) {
                detail.setDebitAmount(BigDecimal.ZERO);
                detail.setCreditAmount(amount);
            }

            String absInfo = row.getString("absInfo");
            // When the remark contains "_KD_", BizNoUtil splits it into an id and a message. The
            // id keeps only its last 8 characters, so a 12-character id drops its first 4.
            // Otherwise the whole remark becomes the explanation.
            if (absInfo!=null && absInfo.indexOf("_KD_")!=-1) {
                String KDRetFlag = BizNoUtil.getId(absInfo);
                if (KDRetFlag.length() > 8)
                    KDRetFlag = KDRetFlag.substring(KDRetFlag.length() - 8);
                detail.setPayBankDetailSeqID(KDRetFlag); //KD_返回标识

                String exp = BizNoUtil.getMsg(absInfo);//KD_&返回描述
                detail.setExplanation(exp);//摘要
            }else {
                detail.setExplanation(absInfo);
            }

            detail.setBankDetailNo(row.getString("transSeqno")); // 交易流水号
            // Balance is set only when payAcctBal is present, with commas stripped as for the
            // amount.
            if (StringUtils.isNotEmpty(row.getString("payAcctBal")))
                detail.setBalance(new BigDecimal(row.getString("payAcctBal").replaceAll(",", "")));//账户余额 payAcctBal
            // The whole row is kept as JSON alongside the mapped fields.
            detail.setJsonMap(JSONObject.toJSONString(row));

            detailList.add(detail);
        }
        detailResponse.setDetails(detailList);
        return detailResponse;
    }

    /**
     * 填报人
     */
    @Override
    public String getDeveloper() {
        return "";
    }

    /**
     * 业务码
     */
    @Override
    public String getBizCode() {
        // Same value as the last segment of the endpoint path in doBiz.
        return "queryhourdetails";
    }

    /**
     * 业务说明
     */
    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("交易明细查询", "DetailImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }

    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest rqst) {
        // The endpoint path is appended to the base URL from GetStore. Any exception while
        // packing, sending or parsing is rethrown as a service exception, which ends detail's loop
        // and loses the pages gathered so far.
        String url = GetStore.getBaseUrl()+"/V1/P01512/S01/queryhourdetails";
        try {
            String rqstStr = pack(rqst);
            String rspStr = PostUtil.sendMsg(rqstStr, url);
            return parse(rqst, rspStr);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);

        }
    }

    @Override
    public EBBankDetailResponse detail(BankDetailRequest request) {
        // The page state is reset before looping so a reused instance does not resume from a
        // previous query. Rows from every page are collected into one response.
        List<DetailInfo> detailInfos = new ArrayList<>(1);
        setCurrentPage(1);
        setLastPage(false);
        while (!isLastPage()){
            EBBankDetailResponse detailResponse = doBiz(request);
            detailInfos.addAll(detailResponse.getDetails());
        }
        return new EBBankDetailResponse(detailInfos);
    }
}
