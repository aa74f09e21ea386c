package com.welvaren.sdk.pay.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 校验支付宝返回结果的签名，判断订单信息是否被篡改。
 * 结果格式：resultStatus={..};memo={..};result={订单信息&success="true"&sign_type="RSA"&sign="签名"}
 */
public class AliOrderChecker {
	/** 支付宝公钥 */
	static final String ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2L6Heu4Iaia1m+t40NFJ0onezKlR0up0IIKroMNcbRYDoHQcW5+4OLJSwuH1yKv7oSCjZD6tnr4tT1VZqbLeAzQ9Wo4rjACf0JVaS5d1gq2o/2WntnbnBHEwHCxU9S1m5Y5VqmPpNDPNkn9Y7eLCI6yvBPvEIlhsyDh8FJRW8EwIDAQAB";

	private final String content;

	public AliOrderChecker(String content) {
		this.content = content;
	}

	/**
	 * 支付成功的结果必须带有支付宝的正确签名。
	 * @return 0 不是支付成功的结果，1 签名不符或缺失（已被篡改），2 签名正确
	 */
	public int check() {
		if (!"{9000}".equals(field(content, ";", "resultStatus"))) {
			return 0;
		}
		try {
			String result = field(content, ";", "result");
			result = result.substring(1, result.length() - 1);
			String signed = result.substring(0, result.indexOf("&sign_type="));
			String sign = field(result, "&", "sign").replace("\"", "");
			Signature verifier = Signature.getInstance("SHA1WithRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(ALIPAY_PUBLIC, Base64.DEFAULT))));
			verifier.update(signed.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		} catch (Exception e) {
			return 1;
		}
	}

	private static String field(String text, String separator, String name) {
		for (String part : text.split(separator)) {
			if (part.startsWith(name + "=")) {
				return part.substring(name.length() + 1);
			}
		}
		return null;
	}
}
