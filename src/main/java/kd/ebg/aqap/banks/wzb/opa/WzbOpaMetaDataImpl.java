/*
 * Registers this bank connector with the framework. It sets the display names and version ID, and
 * it defines the gateway connection fields and the APPID login field. It swaps the template's
 * PGP-typed login entries for four SM2/SM4 key upload entries. It also names the six service
 * classes, the property config and the fields used to spot duplicate detail rows. Every method
 * either returns a freshly built list, map or object or, in metaDataInit, fills fields through the
 * template's setters.
 */
package kd.ebg.aqap.banks.wzb.opa;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.wzb.opa.services.detail.DetailImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.single.PaymentImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.single.QueryPaymentImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.template.OPAMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class WzbOpaMetaDataImpl extends OPAMetaDataTemplate {
    /**
     * Config keys of the four upload entries built in getBankPGPConfig, so code that reads the
     * uploaded keys can look them up by these same names.
     */
    public static final String public_key = "public_key";
    public static final String private_key = "private_key";
    public static final String appId = "appId";
    public static final String sm_key = "sm_key";
    public static final String sm_vi = "sm_vi";

    @Override
    public void metaDataInit() {
        // The description reuses resource key WzbOpaMetaDataImpl_0, the same key as the bank name,
        // so both show the same localized text.
        setBankName(ResManager.loadKDString("温州银行", "WzbOpaMetaDataImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]));
        setBankVersionID("WZB_OPA");
        setBankShortName("WZB");
        setBankVersionName(ResManager.loadKDString("温州银行开放平台版", "WzbOpaMetaDataImpl_1", "ebg-aqap-banks-wzb-opa", new Object[0]));
        setDescription(ResManager.loadKDString("温州银行", "WzbOpaMetaDataImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]));
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public void baseConfigInit() {
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // Four gateway fields are defined here. The host defaults to the production host. The port
        // is an integer held to the range 0–65535 and has no default. The URI defaults to the
        // test-environment path, so production setups must change it to the path given in its
        // hint. The protocol defaults to HTTPS.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("ip", new MultiLangEnumBridge(ResManager.loadKDString("服务网关地址", "WzbOpaMetaDataImpl_2", "ebg-aqap-banks-wzb-opa", new Object[0]), "WzbOpaMetaDataImpl_2", "ebg-aqap-banks-wzb-opa"), new MultiLangEnumBridge("测试环境地址由银行提供，不固定； 生产环境地址为openapi.wzbank.cn", "WzbOpaMetaDataImpl_20", "ebg-aqap-banks-wzb-opa"), "openapi.wzbank.cn", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangePort", new MultiLangEnumBridge("端口号", "WzbOpaMetaDataImpl_21", "ebg-aqap-banks-wzb-opa"), new MultiLangEnumBridge("生产环境为443", "WzbOpaMetaDataImpl_22", "ebg-aqap-banks-wzb-opa"), "", false, false).set2InputType(ConfigInputType.INTEGER.getInputType()).set2MinValueNum(0).set2MaxValueNum(65535),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangeUri", new MultiLangEnumBridge("URI路径", "WzbOpaMetaDataImpl_23", "ebg-aqap-banks-wzb-opa"), new MultiLangEnumBridge("测试环境为/apiGateway，生产环境为/prdApiGW", "WzbOpaMetaDataImpl_24", "ebg-aqap-banks-wzb-opa"), "/apiGateway", false, true),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangeProtocol", new MultiLangEnumBridge("通讯协议", "WzbOpaMetaDataImpl_25", "ebg-aqap-banks-wzb-opa"), new MultiLangEnumBridge("均为https", "WzbOpaMetaDataImpl_26", "ebg-aqap-banks-wzb-opa"), "HTTPS", true, false, false)

        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // APPID is the only bank-specific login field, and its label has an empty resource key, so
        // the text "APPID" is never translated.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("appId", new MultiLangEnumBridge("APPID", "", ""), new MultiLangEnumBridge(ResManager.loadKDString("即应用ID，银行提供", "WzbOpaMetaDataImpl_3", "ebg-aqap-banks-wzb-opa", new Object[0]), "WzbOpaMetaDataImpl_3", "ebg-aqap-banks-wzb-opa"), "", false, false)
        );
    }

    /**
     * 网关SM2公私钥及SM4密钥、向量的上传配置，用于替换模板中的PGP配置
     */
    private List<BankLoginConfig> getBankPGPConfig() {
        // These entries carry no type of their own; getBankLoginConfig tags them with the PGP
        // config type.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(public_key, new MultiLangEnumBridge("网关公钥", "WzbOpaMetaDataImpl_4", "ebg-aqap-banks-wzb-opa"), "", false, false, "upload")
                        .set2MlDesc(new MultiLangEnumBridge("验签SM2公钥", "WzbOpaMetaDataImpl_5", "ebg-aqap-banks-wzb-opa")),
                BankLoginConfigUtil.getMlBankLoginConfig(private_key, new MultiLangEnumBridge("网关私钥", "WzbOpaMetaDataImpl_6", "ebg-aqap-banks-wzb-opa"), "", false, false, "upload")
                        .set2MlDesc(new MultiLangEnumBridge("签名SM2私钥", "WzbOpaMetaDataImpl_7", "ebg-aqap-banks-wzb-opa")),
                BankLoginConfigUtil.getMlBankLoginConfig(sm_key, new MultiLangEnumBridge("SM4私钥", "WzbOpaMetaDataImpl_8", "ebg-aqap-banks-wzb-opa"), "", false, false, "upload")
                        .set2MlDesc(new MultiLangEnumBridge("SM4私钥", "WzbOpaMetaDataImpl_8", "ebg-aqap-banks-wzb-opa")),
                BankLoginConfigUtil.getMlBankLoginConfig(sm_vi, new MultiLangEnumBridge("SM4向量", "WzbOpaMetaDataImpl_9", "ebg-aqap-banks-wzb-opa"), "", false, false, "upload")
                        .set2MlDesc(new MultiLangEnumBridge("SM4向量", "WzbOpaMetaDataImpl_9", "ebg-aqap-banks-wzb-opa"))
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginConfig() {
        // Starts from the template's login entries and removes every entry typed as PGP config. It
        // then appends the four SM entries under that same type, so they take the place of the PGP
        // settings. For example, a template list of 10 entries with 3 PGP entries becomes 7 + 4 =
        // 11.
        List<BankLoginConfig> loginConfigs = super.getBankLoginConfig();
        loginConfigs = loginConfigs.stream().filter(l -> {
            return !MetaDataConfigType.PGP_CONFIG.getName().equals(l.getType());
        }).collect(Collectors.toList());
        List<BankLoginConfig> configs = getBankPGPConfig().stream().map(b -> {
            b.setType(MetaDataConfigType.PGP_CONFIG.getName());
            return b;
        }).collect(Collectors.toList());
        loginConfigs.addAll(configs);
        return loginConfigs;
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The batch payment classes have the same simple names as the imported single-payment
        // ones, so they are written fully qualified.
        return Lists.newArrayList(
                BalanceImpl.class
                , DetailImpl.class
                , PaymentImpl.class
                , QueryPaymentImpl.class
                , kd.ebg.aqap.banks.wzb.opa.services.payment.batch.PaymentImpl.class
                , kd.ebg.aqap.banks.wzb.opa.services.payment.batch.QueryPaymentImpl.class
        );
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new WzbOpaBankBusinessConfig();

    }

    @Override
    public boolean showInJdy() {
        return false;
    }

    /**
     * 获取明细去重的key
     */
    @Override
    public Map<String, String> getDetailUniqueRule() {
        // Two detail rows count as the same when accNo, transDate and transSeqno all match, each
        // compared as a string. LinkedHashMap keeps the keys in the order they are put.
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("transDate", DetailUniqueTypeEnum.STRING.getType());
        result.put("transSeqno", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }
}
