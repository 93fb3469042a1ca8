// Host stand-in.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

@lombok.Data
@lombok.AllArgsConstructor
public class BankLoginConfig {
    private String key, defaultValue, inputType, type;
    private MultiLangEnumBridge name, desc;
    private Integer minValueNum, maxValueNum;

    public BankLoginConfig set2InputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public BankLoginConfig set2MinValueNum(int minValueNum) {
        this.minValueNum = minValueNum;
        return this;
    }

    public BankLoginConfig set2MaxValueNum(int maxValueNum) {
        this.maxValueNum = maxValueNum;
        return this;
    }

    public BankLoginConfig set2MlDesc(MultiLangEnumBridge desc) {
        this.desc = desc;
        return this;
    }
}
