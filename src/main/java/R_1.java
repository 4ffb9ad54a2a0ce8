/**
 * Holds the country and CRC-validity texts shown in the result alert.
 */
public class R_1
{
public String country;
public String isvalid;   
public R_1()
	{
	country=new String();
	isvalid=new String();
	}

public R_1 Copy( R_1 src)
	{
	country=new String(src.country);
	isvalid=new String(src.isvalid);
	return this;
	}
}
