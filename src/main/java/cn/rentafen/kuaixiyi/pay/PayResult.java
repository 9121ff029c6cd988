package cn.rentafen.kuaixiyi.pay;

/**
 * The result string the Alipay SDK returns, in the form
 * {@code resultStatus={9000};memo={...};result={...}}.
 * resultStatus "9000" means paid, "8000" means the payment is being confirmed.
 */
public class PayResult {

	private final String rawResult;
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
		parse();
	}

	/** Reads resultStatus and result out of the raw string; memo is left out. */
	public void parse() {
		if (rawResult == null || rawResult.length() == 0) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// Tested before "result", which is its prefix; in the other order a resultStatus part
			// would go to the result branch, where getValue gives null.
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
	}

	/**
	 * Gives the text between "key={" and the last "}", e.g. "result={abc}" gives "abc"; null when
	 * the part is not of that exact shape.
	 */
	private static String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix) || !content.endsWith("}")) {
			return null;
		}
		return content.substring(prefix.length(), content.length() - 1);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
