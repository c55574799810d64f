/*
 * Holds the error codes the Baidu adapter passes to GMCustomAdError and the string reason codes it
 * sends to Baidu's biddingFail when a bid is lost.
 */
package com.cmcm.ad.mediation.constants;

public class MediationCodes {

    public static class ErrorCode {
        /**
         * These codes are static but not final, so an assignment elsewhere would change what load
         * failures report.
         */
        public static int ERROR_GENERAL = 40000; // 通用错误
        public static int ERROR_NETWORK = 40001; // 网络错误
        public static int ERROR_PARSE = 40002;// 解析错误
        public static int ERROR_TIMEOUT = 40003; // 超时错误
        public static int ERROR_INVALID_CONFIG = 40004;// 非法参数
    }

    public static class BiddingFailReason { // 竞价失败上报媒体参数

        //原因。为百度DSP自定义码表。
        // 100：竞胜失败（百度DSP与其它DSP竞争失败）；
        // 201：曝光时有效Token数为0，无法获得价格；
        // 202：有效token个数大于1且最大价格小于最低限价；
        // 203：竞胜失败（RTB与PDB竞争失败）
        public static String LOSS_TO_HIGHER_BID = "100";
        public static String NO_PRICE = "201";
        public static String BELOW_FLOOR = "202";
        public static String LOSS_TO_OTHER_ADN = "203";

    }


}
