/*
 * Builds the fixed catalogue of 20 songs, each a SongItem pairing a display title with a fileName
 * key. Every call creates new objects and a new list, in the same order each time, so list
 * position is the display order.
 */
package sai.songlist;

import java.util.ArrayList;

import model.SongItem;

public class SongListProvider {


    /**
     * Returns a new ArrayList on each call, so a caller may sort or change it without affecting
     * later calls; the entries are hard-coded, so adding a song means adding another block here.
     */
    public ArrayList<SongItem> getSongs(){
        ArrayList<SongItem> songItemArrayList = new ArrayList<>();

        // If these fileName keys are passed to RingtoneSetter, each must match a raw resource name
        // exactly, since it looks the resource up by name.
        SongItem songItem = new SongItem();
        songItem.setFileName("one");
        songItem.setTitle("Sai dhun");
        songItemArrayList.add(songItem);


        // The variable numbering skips 2 and means nothing; only the order of the add calls sets
        // the list order.
        SongItem songItem1 = new SongItem();
        songItem1.setFileName("two");
        songItem1.setTitle("Sai stuti");
        songItemArrayList.add(songItem1);

        SongItem songItem3 = new SongItem();
        songItem3.setFileName("three");
        songItem3.setTitle("Sai aarti");
        songItemArrayList.add(songItem3);


        SongItem songItem4 = new SongItem();
        songItem4.setFileName("four");
        songItem4.setTitle("Shree sai devay namah");
        songItemArrayList.add(songItem4);



        SongItem songItem5 = new SongItem();
        songItem5.setFileName("five");
        songItem5.setTitle("Naino me bas gai");
        songItemArrayList.add(songItem5);


        // Setter order varies between entries; each entry needs both title and fileName set before
        // it is added.
        SongItem songItem6 = new SongItem();
        songItem6.setTitle("Sai ram");
        songItem6.setFileName("six");
        songItemArrayList.add(songItem6);



        SongItem songItem7 = new SongItem();
        songItem7.setFileName("seven");
        songItem7.setTitle("Sai bhajan");
        songItemArrayList.add(songItem7);



        SongItem songItem8 = new SongItem();
        songItem8.setTitle("Amritvani");
        songItem8.setFileName("eight");
        songItemArrayList.add(songItem8);



        SongItem songItem9 = new SongItem();
        songItem9.setTitle("Sai ram sai shyam");
        songItem9.setFileName("nine");
        songItemArrayList.add(songItem9);


        SongItem songItem10 = new SongItem();
        songItem10.setTitle("Sai rahem nazar karna");
        songItem10.setFileName("ten");
        songItemArrayList.add(songItem10);


        SongItem songItem11 = new SongItem();
        songItem11.setTitle("Sabka malik hai sai");
        songItem11.setFileName("eleven");
        songItemArrayList.add(songItem11);

        SongItem songItem12 = new SongItem();
        songItem12.setTitle("Sai bina jag suna");
        // The key is used exactly as spelled here, so any resource lookup by it must use the same
        // spelling.
        songItem12.setFileName("twele");
        songItemArrayList.add(songItem12);

        SongItem songItem13 = new SongItem();
        songItem13.setTitle("Sai kahe apne");
        songItem13.setFileName("thirteen");
        songItemArrayList.add(songItem13);


        SongItem songItem14 = new SongItem();
        songItem14.setTitle("Sai mast qalanda");
        songItem14.setFileName("fourteen");
        songItemArrayList.add(songItem14);


        SongItem songItem15 = new SongItem();
        songItem15.setTitle("Sai mere tu hai to omkar");
        songItem15.setFileName("fifteen");
        songItemArrayList.add(songItem15);


        SongItem songItem16 = new SongItem();
        songItem16.setTitle("Sai baba bolo");
        songItem16.setFileName("sixteen");
        songItemArrayList.add(songItem16);


        SongItem songItem17 = new SongItem();
        songItem17.setTitle("Sai baba ka saja hai darbar");
        songItem17.setFileName("seventeen");
        songItemArrayList.add(songItem17);


        SongItem songItem18 = new SongItem();
        songItem18.setTitle("Sai bhola bhandari");
        songItem18.setFileName("eighteen");
        songItemArrayList.add(songItem18);


        SongItem songItem19 = new SongItem();
        songItem19.setTitle("Charan padte hai sai ke");
        songItem19.setFileName("nineteen");
        songItemArrayList.add(songItem19);


        SongItem songItem20 = new SongItem();
        songItem20.setTitle("Unke hatho me sabki lakir hai");
        songItem20.setFileName("twenty");
        songItemArrayList.add(songItem20);

        // The returned list always holds 20 entries and is never empty.
        return songItemArrayList;
    }

}
