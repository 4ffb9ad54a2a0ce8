/*
 * Runs a barcode-check loop. R() repeatedly shows a 13-character numeric TextBox with Check, Exit
 * and About commands, then polls FW.LC every 100 ms until a command arrives. A Check on a
 * full-length code fills the shared R_1 record through getcountry() and checkcode(), and
 * output(-1) shows that record in an alert. Other input gets a length message instead. The static
 * fields carry this state between the steps, so both fill methods must run before output(-1).
 */
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class M extends Canvas implements Runnable
	{
	 public static Random RNG; //генератор случайных чисел;
	 public static Image I;
	
	public static M T;
	public static Graphics G;
	/**
	 * KC keeps the last pressed key code, while KP holds it only while the key is down, since
	 * keyReleased resets it to 0.
	 */
	public static int KC;
	public static int KP;
	public static int[] IC;
	public static Command cmdtest;
	public static Command cmdexit;
	public static Command cmdabout;
	public static Command clicked;
	public static String code;
	public static R_1 data;
	/**
	 * Loop flag for R(): the Exit command sets it to -1, which stops the loop.
	 */
	public static int exit;
	public static String msgabout;
	 
	
     public void paint(Graphics g) {g.drawImage(I, 0, 0, g.TOP | g.LEFT);}

     /**
      * Any exception thrown by R() ends the application through destroyApp(true) rather than
      * leaving the thread to die silently.
      */
     public void run() {
				        try
				           	{
					         R();
					         
					        }
					        catch(Exception e){FW.fw.destroyApp(true);}
		}
		
	
     public void keyPressed(int i)   
	   {  	   
	   	KC = i;
	   	KP = i;
	   }
	   
	   public void keyReleased(int i)    
	   {
	
	
	   	KP = 0;
	   }
	   


public static void getcountry() throws Exception
 {
	int v = S.parseInt(M.code.substring(0,2));
	int w = S.parseInt(M.code.substring(0,3));
	
	// The country text is the same fixed demo message for every code; the next line only prefixes
	// it with a label.
	data.country="в Demo-версии не определяется.";
	data.country="Страна : " + data.country;
	
 }
 	



public static void checkcode() throws Exception
 	{
	int cp;
	// контрольная цифра EAN-13: цифры на нечётных позициях (с нуля) берутся с весом 3
	cp =(10
	 - ((S.parseInt(String.valueOf((char)S.gc(code, 1)))
        +S.parseInt(String.valueOf((char)S.gc(code, 3)))
        +S.parseInt(String.valueOf((char)S.gc(code, 5)))
        +S.parseInt(String.valueOf((char)S.gc(code, 7)))
        +S.parseInt(String.valueOf((char)S.gc(code, 9)))
        +S.parseInt(String.valueOf((char)S.gc(code, 11))))*3 
        + S.parseInt(String.valueOf((char)S.gc(code, 0)))
        + S.parseInt(String.valueOf((char)S.gc(code, 2))) 
		+ S.parseInt(String.valueOf((char)S.gc(code, 4))) 
		+ S.parseInt(String.valueOf((char)S.gc(code, 6))) 
	    + S.parseInt(String.valueOf((char)S.gc(code, 8))) 
	    + S.parseInt(String.valueOf((char)S.gc(code, 10))))
       % 10) % 10;
// Example for 4006381333931: the digits at positions 1,3,5,7,9,11 sum to 23, times 3 gives 69, and
// the digits at 0..10 sum to 20, for a total of 89; (10-9)%10=1 matches the last digit, so the CRC
// is valid. The outer %10 maps a total ending in 0 to 0 rather than 10.
if (cp==S.parseInt(String.valueOf((char)S.gc(code, 12))))
	{
    data.isvalid="CRC верна.";
	}
    else
    {
    	data.isvalid="CRC неверна, код ПОДДЕЛАН!!!";
    }
	}
	
	
	
	
	
	


/**
 * A mode of -1 means a 13-character code was checked and data is filled; any other value shows the
 * length message. Blocks until the alert reports a command.
 */
public static void output(int mode) throws Exception
{
// формируем строку информации а FW.A

String info=new String();



if (mode==-1)
{
	// (char)10 is a line feed that puts the validity line above the country line.
	info=data.isvalid+(char)10;
	info=info+data.country;
	
}
else info=info+"Введённый вами код неверен."+(char)10+"Верный код должен содержать 13 цифр.";


FW.A = new Alert("Результат:",info,Image.createImage("/Inf.png"),AlertType.INFO);
         
         Display.getDisplay(FW.fw).setCurrent(FW.A);     
         FW.CD=FW.A; 
         FW.A.setCommandListener(FW.fw);
         Command command;
         // Waits until a command is reported for the alert, clearing FW.LC each poll so the same
         // command is not picked up by the next wait.
         do
	         {
	         Thread.sleep(100);
	         command = FW.LC;
             FW.LC = null;
            }
         while (command==null);
         
}


 public static void R() throws Exception   // СТАРТ
	{
		
    M.RNG = new Random(); 
    //генератор случайных чисел;
    
    

	M.IC = new int [25];
	  
	M.KC = 0;
	M.KP = 0;
	// Placeholder commands; every loop pass replaces cmdtest, cmdexit and cmdabout before they are
	// compared.
	M.cmdtest = new Command(new String(), Command.SCREEN, 1);
	M.cmdexit = new Command(new String(), Command.SCREEN, 1);
	M.cmdabout = new Command(new String(), Command.SCREEN, 1);
	M.code=new String();
	M.data=new R_1();
	M.exit=0;
	
	M.clicked = new Command(new String(), Command.SCREEN, 1);
	M.msgabout = "Программа анализа штрих-кодов. Demo-версия, в отличие от полной, не определяет страну производителя,";
	M.msgabout=M.msgabout+"проверяя только CRC.";

	M.msgabout=M.msgabout+"(CRC-это контрольная сумма, по ней можно определить, не подделан ли код.)";
	M.exit=0;
	
	do{
	// A new TextBox is built on each pass, so the field starts empty after every result or about
	// screen.
	FW.TB=new TextBox("Введите штрих-код:","",13,TextField.NUMERIC);
         Display.getDisplay(FW.fw).setCurrent(FW.TB);  
        FW.CD=FW.TB;
         FW.TB.setCommandListener(FW.fw);
          // The commands are recreated on each pass; the == checks below work because clicked is
          // compared with the very objects added to this TextBox.
          cmdexit=new Command("Выход",Command.EXIT,2);
         FW.CD.addCommand(cmdexit);
        cmdtest=new Command("Проверка",Command.SCREEN,1);
         FW.CD.addCommand(cmdtest);
         cmdabout=new Command("О программе",Command.SCREEN,3);
         FW.CD.addCommand(cmdabout);
	     do
	         {
	         Thread.sleep(100);
	         clicked = FW.LC;
             FW.LC = null;
            }
         while (clicked==null);
        
	
	if (clicked==cmdtest)
		{
		
		code=FW.TB.getString();
		// The TextBox caps input at 13 characters, but its NUMERIC constraint lets a minus sign
		// in; shorter input and a signed code get the length message.
		if (code.length()==13 && code.indexOf('-')<0)
			{
			getcountry();
			checkcode();
			output(-1);
	   
			}
		else 
			{
			output(0);
			}
			  
		}
	if (clicked==cmdexit)
		{
		// Setting exit to -1 ends the do-while after this pass.
		M.exit=-1;
		}
		

	if (clicked==cmdabout)
		{
		// Shows the about text and blocks on the same 100 ms polling loop as output().
		FW.A = new Alert("О программе",msgabout,Image.createImage("/Inf.png"),AlertType.INFO);
         
         Display.getDisplay(FW.fw).setCurrent(FW.A);     
         FW.CD=FW.A; 
         FW.A.setCommandListener(FW.fw);
         Command command;
         do
	         {
	         Thread.sleep(100);
	         command = FW.LC;
             FW.LC = null;
            }
         while (command==null);


		}
	 }
    while(M.exit!=-1);
	     // Reached only after the Exit command ends the loop.
	     FW.fw.destroyApp(true);  
	
     }
}
