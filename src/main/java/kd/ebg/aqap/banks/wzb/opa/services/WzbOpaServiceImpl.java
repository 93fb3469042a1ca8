/*
 * Base of the bank services here: doBiz runs pack, posts the body to the base URL followed by the
 * subclass's biz code, decrypts and checks the answer, then hands the plaintext to parse.
 */
package kd.ebg.aqap.banks.wzb.opa.services;

import kd.ebg.aqap.banks.wzb.opa.util.*;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class WzbOpaServiceImpl<Q, P> implements IBankService {

    public abstract String pack(Q request);

    public abstract P parse(Q request, String responseStr);

    public P doBiz(Q request) {
        try {
            // For biz code querybalance the URL ends in /querybalance; parse gets the whole
            // decrypted answer, not only its data object.
            return parse(request, MsgParser.getReceMsg(PostUtil.sendMsg(pack(request), GetStore.getBaseUrl() + "/V1/P01512/S01/" + getBizCode())));
        } catch (Exception e) {
            // Any failure, including a non-success code raised by MsgParser, leaves as the
            // exception that serviceException builds.
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    @Override
    public String getDeveloper() {
        return "";
    }
}
