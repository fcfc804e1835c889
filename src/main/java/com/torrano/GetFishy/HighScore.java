/*
 * Keeps game progress as static state shared by the activities: current and record level and
 * score, nets per level, star ratings, and the counts for resuming a level. The setters for
 * current level and score raise the records, and clearScrs resets a run while keeping them.
 */
package com.torrano.GetFishy;

public class HighScore {

	public static int hScr=0;

	private static int totscr=0;
	
	private static int hLev=1;

	private static int cLev=1;
	
	private static int uNnet=0;
	
	/**
	 * Nets count per level, written at index cLev by setUnNet, so cLev must stay within 0 to 12.
	 */
	private static int un[]=new int[13];
    
	private static int lstar=1;
	
	private static int hstar=0;
	
	private static int hstaravg[]=new int[12];
	
	private static boolean flagfs=false;
	
	private static int lhstarSam=0;
	
	private static boolean resFlag=false;
	
	/**
	 * cLev is declared above and is already 1 here, giving 30 fish and 28 nets.
	 */
	private static int resFish=4*cLev+26;
	
	private static int resNet=cLev+27;
	
	public static void setHscr(int n)
	{
		hScr=n;
	}
	
	public static int getHscr()
	{
		return hScr;
	}
	
	public static int getHlev()
	{
		return hLev;
	}

	public static void setHlev(int ll)
	{
		hLev=ll;
	}
	
	public static int getCurrlev()
	{
		return cLev;
	}

	public static void setCurrlev(int ll)
	{
		cLev=ll;
		if(ll>hLev)setHlev(ll);
		
	}

	public static int getUnNet()
	{
		return uNnet;
	}

	public static void setUnNet(int net)
	{
		
		uNnet=net;
		
		un[cLev]=uNnet;
		
	}
	
	public static void setTotscr(int l,int lev)
	{
		
		totscr=l;
		if(hScr<l)setHscr(l);
	}

	public static int gettotscr()
	{
		return totscr;
	}
	
	public static void clearScrs()
	{
		totscr=0;
		cLev=1;
		uNnet=0;
		lstar=1;
		lhstarSam=0;
		flagfs=false;
	    // cLev is reset on the line above first, so these give the level-1 counts of 30 and 28;
	    // hLev, hScr and hstar are kept.
	    resFish=4*cLev+26;
		resNet=cLev+27;
		resFlag=false;
		
		for (int i=0;i<un.length;i++)
			un[i]=0;
	}
	
	public static int getLevelstar()
	{
        // Rates the nets count against level index cLev-1, stores the rating, then, at or past the
        // record level, keeps the larger of the new average and hstar.
        lstar=getUnnetLevelStar(cLev-1, uNnet);
        hstaravg[cLev-1]=lstar;
        int st=CalcHstar();
        if(cLev>=hLev)
        {if(st>hstar)setHstar(st); else setHstar(hstar);}
        
		return lstar;
	}
	
	public static void setResumeFlag(boolean flag){resFlag=flag;}
	
	public static boolean getResumeFlag(){return resFlag;}
	
	public static void setResumeFishCount(int f){resFish=f;}
	
	public static int getResumeFishCount(){return resFish;}
	
	public static void setResumeNetCount(int n){resNet=n;}
	
	public static int getResumeNetCount()
	{
		return resNet;
	}
	
	public static void setcurntgameovr(boolean fl){flagfs=fl;}
	
	public static boolean getcurntgameovr(){return flagfs;}
	
	public static int getHighstar(){return hstar;}
	
	public static int CalcHstar()
	{int hs=0;
		for(int j=1;j<cLev;j++)
	    hs+=hstaravg[j];
		if(cLev>1)lhstarSam=hs/(cLev-1);
		else lhstarSam=0;
		return lhstarSam;
		
	}
   
	public static int getavrScr()
	{int k=0;
		// For cLev 2: 30 fish at 100 points plus (int)(0.125*28*200), which is 3000 + 700 = 3700.
		for(int i=1;i<cLev;i++) k+=(i*4+26)*(100+10*(i-1))+(int) (.125*(i+27)*(200+20*(i-1)));
		return k;
	}
	
	public static int getgudscr()
	{
      int k=0;
		for(int i=1;i<cLev;i++) k+=(i*4+26)*(100+10*(i-1))+(int) (.275*(i+27)*(200+20*(i-1)));
		return k;
	}
	
	public static void setHstar(int hstarValue)
	{
		hstar=hstarValue;
	}
   public static int getUnnetLevelStar(int levl,int unnt)
   {
   	int star=1;
   	
   	// For levl 0 the truncated thresholds are 3 and 8, so 4 to 7 nets give 2 stars, 8 or more give
   	// 3, and 3 or fewer keep 1.
   	if(unnt>(int)(.125*(levl+27))&&unnt<(int)((levl+27)*(.3)) ) star=2; 
   	
   	if(unnt>=(int)((levl+27)*(.3))) star=3;
   	
   	return star;
   }
	
	
}
