import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The check digit rule of M.checkcode, through getcountry and checkcode as R() calls them. */
public class MTest
	{
	static String check(String code) throws Exception
		{
		M.code = code;
		M.data = new R_1();
		M.getcountry();
		M.checkcode();
		return M.data.isvalid + "\n" + M.data.country;
		}

	@Test
	public void checkDigitIsWeightedAndTenBecomesZero() throws Exception
		{
		String country = "\nСтрана : в Demo-версии не определяется.";
		assertEquals("CRC верна." + country, check("4006381333931"));
		assertEquals("CRC неверна, код ПОДДЕЛАН!!!" + country, check("4006381333932"));
		assertEquals("CRC верна." + country, check("4601234567800"));
		}
	}
